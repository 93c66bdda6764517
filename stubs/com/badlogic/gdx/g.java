// Stand-in for libGDX's Gdx: the entry points that the wallpaper backend stand-in sets up.
package com.badlogic.gdx;

public class g
{
  public static a a;
  public static h b;
  public static Files e;
  public static l f;
  public static com.badlogic.gdx.graphics.f g;
}
