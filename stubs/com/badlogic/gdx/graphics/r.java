// Stand-in for libGDX's vertex attributes: the attributes of one vertex, in order.
package com.badlogic.gdx.graphics;

public class r
{
  public final q[] attributes;

  public r (q... attributes)
  {
    this.attributes = attributes;
  }
}
