// Stand-in for libGDX's sprite batch: there is no screen here, so a frame's call does nothing.
package com.badlogic.gdx.graphics;

public class e
{
  public void a ()
  {
  }
}
