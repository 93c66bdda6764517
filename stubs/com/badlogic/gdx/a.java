// Stand-in for libGDX's application: preferences by name, kept in Android's SharedPreferences.
package com.badlogic.gdx;

import android.content.Context;

public class a
{
  private final Context context;

  public a (Context context)
  {
    this.context = context;
  }

  public m a (String name)
  {
    return new m(context.getSharedPreferences(name, Context.MODE_PRIVATE));
  }
}
