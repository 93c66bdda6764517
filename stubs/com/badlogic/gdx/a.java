// Stand-in for libGDX's application: preferences by name, through the Android backend's own
// preferences over SharedPreferences.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.backends.android.AndroidPreferences;

public class a
{
  private final Context context;

  public a (Context context)
  {
    this.context = context;
  }

  public Preferences getPreferences (String name)
  {
    return new AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
  }
}
