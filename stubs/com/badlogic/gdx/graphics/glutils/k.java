// Stand-in for libGDX's vertex buffer object: there is no GPU here, so it keeps the floats it is given.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;

import java.util.Arrays;

public class k
{
  private int components;
  private float[] vertices = new float[0];

  public k (boolean isStatic, int maxVertices, VertexAttributes attributes)
  {
    for (VertexAttribute attribute : attributes)
    {
      components += attribute.numComponents;
    }
  }

  public void bind (j shader)
  {
  }

  public void setVertices (float[] source, int offset, int count)
  {
    vertices = Arrays.copyOfRange(source, offset, offset + count);
  }

  /** The vertex count. */
  public int getNumVertices ()
  {
    return vertices.length / components;
  }

  public void dispose ()
  {
  }
}
