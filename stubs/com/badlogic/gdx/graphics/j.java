// Stand-in for libGDX's perspective camera; the matrices are libGDX core's pure-Java Matrix4.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.h;

public class j
{
  /** Position, direction and up. */
  public final h a = new h();
  public final h b = new h(0, 0, -1);
  public final h c = new h(0, 1, 0);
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
    b.a(new h(x, y, z).c(a).c());
  }

  /** Updates the matrices. */
  public void a (boolean frustum)
  {
    Vector3 position = new Vector3(a.a, a.b, a.c);
    d.setToProjection(h, i, fieldOfView, width / height);
    e.setToLookAt(position, new Vector3(b.a, b.b, b.c).add(position), new Vector3(c.a, c.b, c.c));
    f.set(d).mul(e);
  }
}
