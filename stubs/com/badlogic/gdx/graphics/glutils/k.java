// Stand-in for libGDX's mesh: there is no GPU here, so it keeps the floats it is given.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.q;
import com.badlogic.gdx.graphics.r;

import java.util.Arrays;

public class k
{
  private int components;
  private float[] vertices = new float[0];

  public k (boolean isStatic, int maxVertices, r attributes)
  {
    for (q attribute : attributes.attributes)
    {
      components += attribute.components;
    }
  }

  public void a (j shader)
  {
  }

  public k a (float[] source, int offset, int count)
  {
    vertices = Arrays.copyOfRange(source, offset, offset + count);
    return this;
  }

  /** The vertex count. */
  public int a ()
  {
    return vertices.length / components;
  }

  public void c ()
  {
  }
}
