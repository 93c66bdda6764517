// Stand-in for libGDX's Android backend configuration: depth bits and anti-aliasing samples.
package com.badlogic.gdx.backends.android;

public class b
{
  public int e;
  public int g;
}
