// Stand-in for libGDX's 3D vector under its short name; the maths is handed on to libGDX core's Vector3.
package com.badlogic.gdx.math;

public class h
{
  public float a;
  public float b;
  public float c;

  public h ()
  {
  }

  public h (float x, float y, float z)
  {
    a = x;
    b = y;
    c = z;
  }

  private Vector3 v ()
  {
    return new Vector3(a, b, c);
  }

  private h set (Vector3 v)
  {
    a = v.x;
    b = v.y;
    c = v.z;
    return this;
  }

  /** A copy. */
  public h a ()
  {
    return new h(a, b, c);
  }

  public h a (h other)
  {
    return set(other.v());
  }

  public h b (h other)
  {
    return set(v().add(other.v()));
  }

  public h b (float x, float y, float z)
  {
    return set(v().add(x, y, z));
  }

  public h c (h other)
  {
    return set(v().sub(other.v()));
  }

  /** Normalises. */
  public h c ()
  {
    return set(v().nor());
  }

  public h a (float scale)
  {
    return set(v().scl(scale));
  }

  public h a (h axis, float degrees)
  {
    return set(v().rotate(axis.v(), degrees));
  }

  public float d (h other)
  {
    return v().dst(other.v());
  }

  public float e (h other)
  {
    return v().dot(other.v());
  }

  public h f (h other)
  {
    return set(v().crs(other.v()));
  }
}
