// Stand-in for libGDX's colour under its short name: red, green and blue; alpha is not kept.
package com.badlogic.gdx.graphics;

public class b
{
  public float I;
  public float J;
  public float K;

  public b (float r, float g, float b, float a)
  {
    I = r;
    J = g;
    K = b;
  }
}
