// Stand-in for libGDX's preferences: string values in Android's SharedPreferences.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class m
{
  private final SharedPreferences preferences;
  private final SharedPreferences.Editor edits;

  public m (SharedPreferences preferences)
  {
    this.preferences = preferences;
    edits = preferences.edit();
  }

  /** The value, or "" when the key is unset. */
  public String a (String key)
  {
    return preferences.getString(key, "");
  }

  public String b (String key, String fallback)
  {
    return preferences.getString(key, fallback);
  }

  /** Kept until a() writes it. */
  public m a (String key, String value)
  {
    edits.putString(key, value);
    return this;
  }

  public void a ()
  {
    edits.commit();
  }
}
