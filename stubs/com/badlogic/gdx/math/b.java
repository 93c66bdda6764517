// Stand-in for libGDX's integer grid point under its short name.
package com.badlogic.gdx.math;

public class b
{
  public int a;
  public int b;

  public b (int x, int y)
  {
    a = x;
    b = y;
  }

  /** A copy. */
  public b a ()
  {
    return new b(a, b);
  }
}
