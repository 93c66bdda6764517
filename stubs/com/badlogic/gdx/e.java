// Stand-in for libGDX's files: app assets through the AssetManager, absolute paths on disk.
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class e
{
  private final AssetManager assets;

  public e (AssetManager assets)
  {
    this.assets = assets;
  }

  public com.badlogic.gdx.c.a a (String path)
  {
    return new com.badlogic.gdx.c.a(assets, path);
  }

  public com.badlogic.gdx.c.a b (String path)
  {
    return new com.badlogic.gdx.c.a(null, path);
  }
}
