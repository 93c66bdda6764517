// Stand-in for libGDX's Gdx: the entry points that the wallpaper backend stand-in sets up. Files and
// net are libGDX's own; the application, graphics and GL are stand-ins.
package com.badlogic.gdx;

import com.badlogic.gdx.net.NetJavaImpl;

public class g
{
  public static a app;
  public static h graphics;
  public static Files files;
  public static NetJavaImpl net;
  public static com.badlogic.gdx.graphics.f gl;
}
