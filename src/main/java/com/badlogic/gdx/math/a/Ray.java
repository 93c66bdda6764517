package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**
 * Two objects are equal only when both origin and direction match and they are the exact same
 * class.
 */
public class Ray implements Serializable
{

  public final Vector3 origin = new Vector3();

  public final Vector3 direction = new Vector3();

  static Vector3 tmp = new Vector3();

  public Ray ()
  {
  }

  public Ray (Vector3 origin, Vector3 direction)
  {
    this.origin.set(origin);
    // direction is normalised; origin is kept as given.
    this.direction.set(direction).nor();
  }

  @Override
  public boolean equals (Object o)
  {
    if (o == this) return true;
    if (o == null || (o.getClass() != getClass())) return false;
    Ray other = (Ray) o;
    return direction.equals(other.direction) && origin.equals(other.origin);
  }

  @Override
  public int hashCode ()
  {
    // Hashes both fields that equals compares.
    int result = 73 + direction.hashCode();
    result = 73 * result + origin.hashCode();
    return result;
  }

  @Override
  public String toString ()
  {
    return "ray [" + origin + ":" + direction + "]";
  }
}
