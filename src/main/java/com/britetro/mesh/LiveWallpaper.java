package com.britetro.mesh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.badlogic.gdx.backends.android.b;
import com.badlogic.gdx.backends.android.o;
import com.badlogic.gdx.backends.android.w;

public class LiveWallpaper extends o
{
  /**
   * Every callback below is empty, so those events are ignored.
   */
  public static class WallpaperRenderer extends MeshApp implements w
  {

    @Override
    public void a (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
    {
    }

    @Override
    public void a (int x, int y)
    {
    }

    @Override
    public void b (int x, int y)
    {
    }

    @Override
    public void a (boolean visible)
    {
    }

  }

  @Override
  @TargetApi(23)
  public void a ()
  {
    super.a();

    b config = new b();
    // Must use the same "prefs" file that MeshPreferencesActivity writes to.
    SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
    // The sample count is stored as a string, defaulting to "2"; a non-numeric value throws
    // NumberFormatException.
    config.g = Integer.valueOf(prefs.getString("aasamples", "2"));
    config.e = 24;
    a(new WallpaperRenderer(), config);
  }

  @Override
  public void onConfigurationChanged (Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

}
