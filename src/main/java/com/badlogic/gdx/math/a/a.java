package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.h;

import java.io.Serializable;

/**
 * Two objects are equal only when both a and b match and they are the exact same class.
 */
public class a implements Serializable
{

  public final h          a = new h();

  public final h          b = new h();

  static h                c        = new h();

  public a ()
  {
  }

  public a (h origin, h direction)
  {
    this.a.a(origin);
    // b is set from direction and then has c() applied; a is set from origin.
    this.b.a(direction).c();
  }

  @Override
  public boolean equals (Object o)
  {
    if (o == this) return true;
    if (o == null || (o.getClass() != getClass())) return false;
    a other = (a) o;
    return b.equals(other.b) && a.equals(other.a);
  }

  @Override
  public int hashCode ()
  {
    // Hashes both fields that equals compares.
    int result = 73 + b.hashCode();
    result = 73 * result + a.hashCode();
    return result;
  }

  @Override
  public String toString ()
  {
    return "ray [" + a + ":" + b + "]";
  }
}
