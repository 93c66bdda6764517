/*
 * Shows the preference screen backed by the "prefs" file and reacts to edits. Visual settings
 * raise MeshApp.reloadPending, and a new anti-aliasing sample count calls MeshApp.quit one second
 * later. The image folder picker saves the chosen folder's path under imagepath and asks for read
 * access. The screen and its listeners are built once, on the first onResume, so the keys looked
 * up there must exist in R.xml.prefs.
 */
package com.britetro.mesh;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;

public class MeshPreferencesActivity extends PreferenceActivity
{
  /**
   * Guards onResume so that preferences and listeners are added only once per activity instance.
   * Without it, each resume would add the XML items again.
   */
  private boolean initialized = false;

  /**
   * Attached only to aasamples. Returning true lets the new value be stored, and MeshApp.quit runs
   * 1000 ms later on the looper of the thread that created the Handler.
   */
  OnPreferenceChangeListener samplesListener = new OnPreferenceChangeListener() {

    @Override
    public boolean onPreferenceChange (Preference preference, Object newValue)
    {
      new Handler().postDelayed(new Runnable() {

        @Override
        public void run ()
        {
          MeshApp.quit();
        }
      }, 1000);
      return true;

    }
  };

  /**
   * Attached to every visual setting. It only raises the flag and returns true, so the change is
   * saved and the reload is left to whoever reads MeshApp.reloadPending.
   */
  OnPreferenceChangeListener refreshListener = new OnPreferenceChangeListener() {

    @Override
    public boolean onPreferenceChange (Preference preference, Object newValue)
    {
      MeshApp.reloadPending = true;
      return true;

    }
  };

  private boolean isMarshmallowOrLater ()
  {
    // SDK_INT above 22 means API 23 or newer, where requestPermissions is available.
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
  }

  @Override
  public void onActivityResult (int requestCode, int resultCode, Intent resultData)
  {
    // The result code is not checked, but a picker that returns no data is ignored and nothing is
    // saved.
    if (requestCode == 69 && resultData != null)
    {
      Uri uri = resultData.getData();
      // The tree Uri is turned into a path by StoragePathResolver and written with apply, which
      // saves asynchronously, into the same "prefs" file the screen edits.
      String path = StoragePathResolver.getPathFromTreeUri(uri, this);
      SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("imagepath", path);
      editor.apply();

      // Read access is requested with request code 1 only on API 23 and newer. The reload flag is
      // raised either way.
      String[] perms = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
      if (isMarshmallowOrLater())
      {
        requestPermissions(perms, 1);
      }

      MeshApp.reloadPending = true;
    }
  }

  @Override
  protected void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Naming the store before any preference is loaded makes the screen read and write "prefs",
    // the file LiveWallpaper reads aasamples from.
    getPreferenceManager().setSharedPreferencesName("prefs");
  }

  @Override
  public void onResume ()
  {
    super.onResume();

    if (!initialized)
    {
      getPreferenceManager().setSharedPreferencesName("prefs");
      addPreferencesFromResource(R.xml.prefs);
      getPreferenceScreen().findPreference("shape").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("colorscheme").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("filled").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("style").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("fov").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("cameradistance").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("nonfilledcolor").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("material").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("fps").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("cameraspeed").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("tiletype").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("tilegap").setOnPreferenceChangeListener(refreshListener);
      getPreferenceScreen().findPreference("aasamples").setOnPreferenceChangeListener(samplesListener);
      // The chosen folder comes back to onActivityResult as request 69.
      getPreferenceScreen().findPreference("imagepath").setOnPreferenceClickListener(preference -> {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 69); return true; });

      // White at alpha 192 of 255, so the list is partly see-through.
      getListView().setBackgroundColor(Color.argb(192, 255, 255, 255));
    }
    // Set outside the if, so every later resume skips the setup.
    initialized = true;
  }

}
