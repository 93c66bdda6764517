/*
 * Starts the live wallpaper's rendering. When the application is created it reads the
 * anti-aliasing sample count from the "prefs" store, asks for a 24-bit depth buffer, and hands a
 * new WallpaperRenderer to initialize with that configuration.
 */
package com.britetro.mesh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.backends.android.o;

public class LiveWallpaper extends o
{
  /**
   * All wallpaper callbacks are empty, and the empty resize replaces any inherited resize
   * behaviour for this renderer.
   */
  public static class WallpaperRenderer extends MeshApp implements AndroidWallpaperListener
  {

    @Override
    public void offsetChange (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
    {
    }

    @Override
    public void resize (int width, int height)
    {
    }

    @Override
    public void iconDropped (int x, int y)
    {
    }

    @Override
    public void previewStateChange (boolean isPreview)
    {
    }

  }

  @Override
  @TargetApi(23)
  public void onCreateApplication ()
  {
    super.onCreateApplication();

    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
    // The value is stored as a string and parsed here. If the key is absent, 2 samples are used. A
    // non-numeric string throws NumberFormatException.
    config.numSamples = Integer.valueOf(prefs.getString("aasamples", "2"));
    config.depth = 24;
    initialize(new WallpaperRenderer(), config);
  }

  @Override
  public void onConfigurationChanged (Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

}
