package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**
 * Two objects are equal only when both a and b match and they are the exact same class.
 */
public class a implements Serializable
{

  public final Vector3 a = new Vector3();

  public final Vector3 b = new Vector3();

  static Vector3 c = new Vector3();

  public a ()
  {
  }

  public a (Vector3 origin, Vector3 direction)
  {
    this.a.set(origin);
    // b is set from direction and then has nor() applied; a is set from origin.
    this.b.set(direction).nor();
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
