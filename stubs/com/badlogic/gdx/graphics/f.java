// Stand-in for libGDX's GL interface: there is no GPU here, so calls do nothing but keep the last
// glDrawArrays count.
package com.badlogic.gdx.graphics;

public class f
{
  public int drawn;

  public void glDepthMask (boolean flag)
  {
  }

  public void glDisable (int cap)
  {
  }

  public void glEnable (int cap)
  {
  }

  public void glDepthRangef (float near, float far)
  {
  }

  public void glClearDepthf (float depth)
  {
  }

  public void glClearColor (float red, float green, float blue, float alpha)
  {
  }

  public void glDepthFunc (int func)
  {
  }

  public void glClear (int mask)
  {
  }

  public void glBlendFunc (int source, int destination)
  {
  }

  public void glDrawArrays (int mode, int first, int count)
  {
    drawn = count;
  }
}
