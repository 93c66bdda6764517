// Stand-in for libGDX's graphics: the surface size and the real time between frames.
package com.badlogic.gdx;

public class h
{
  public int width;
  public int height;
  private float delta;
  private long last = System.nanoTime();

  /** Called by the backend before each frame. */
  public void frame ()
  {
    long now = System.nanoTime();
    delta = (now - last) / 1e9f;
    last = now;
  }

  public int getWidth ()
  {
    return width;
  }

  public int getHeight ()
  {
    return height;
  }

  /** Seconds since the previous frame. */
  public float getDeltaTime ()
  {
    return delta;
  }
}
