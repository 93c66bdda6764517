// Stand-in for libGDX's vertex attribute: usage, component count and shader name.
package com.badlogic.gdx.graphics;

public class q
{
  public final int usage;
  public final int components;
  public final String alias;

  public q (int usage, int components, String alias)
  {
    this.usage = usage;
    this.components = components;
    this.alias = alias;
  }
}
