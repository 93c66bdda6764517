// Stand-in for libGDX's vertex attribute: only its component count is kept.
package com.badlogic.gdx.graphics;

public class q
{
  public final int components;

  public q (int usage, int components, String alias)
  {
    this.components = components;
  }
}
