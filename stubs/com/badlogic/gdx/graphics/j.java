// Stand-in for libGDX's perspective camera; the matrices are libGDX core's pure-Java Matrix4.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class j
{
  /** Position, direction and up. */
  public final Vector3 a = new Vector3();
  public final Vector3 b = new Vector3(0, 0, -1);
  public final Vector3 c = new Vector3(0, 1, 0);
  /** Projection, view and their product. */
  public final Matrix4 d = new Matrix4();
  public final Matrix4 e = new Matrix4();
  public final Matrix4 f = new Matrix4();
  /** Near and far planes. */
  public float h = 1;
  public float i = 100;
  private final float fieldOfView;
  private final float width;
  private final float height;

  public j (float fieldOfView, float width, float height)
  {
    this.fieldOfView = fieldOfView;
    this.width = width;
    this.height = height;
  }

  /** Turns the direction toward a point. */
  public void a (float x, float y, float z)
  {
    b.set(new Vector3(x, y, z).sub(a).nor());
  }

  /** Updates the matrices. */
  public void a (boolean frustum)
  {
    Vector3 position = new Vector3(a.x, a.y, a.z);
    d.setToProjection(h, i, fieldOfView, width / height);
    e.setToLookAt(position, new Vector3(b.x, b.y, b.z).add(position), new Vector3(c.x, c.y, c.z));
    f.set(d).mul(e);
  }
}
