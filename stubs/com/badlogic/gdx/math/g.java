// Stand-in for libGDX's 2D vector under its short name; the maths is handed on to libGDX core's Vector2.
package com.badlogic.gdx.math;

public class g
{
  public float d;
  public float e;

  public g ()
  {
  }

  public g (float x, float y)
  {
    d = x;
    e = y;
  }

  /** A random unit direction. */
  public g a ()
  {
    Vector2 v = new Vector2().setToRandomDirection();
    d = v.x;
    e = v.y;
    return this;
  }

  public g a (float scale)
  {
    Vector2 v = new Vector2(d, e).scl(scale);
    d = v.x;
    e = v.y;
    return this;
  }

  public float a (g other)
  {
    return Vector2.dst(d, e, other.d, other.e);
  }
}
