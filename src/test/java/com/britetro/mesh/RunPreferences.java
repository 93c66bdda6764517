/*
 * A manual run that asserts nothing and reports through standard output and an image file. Each
 * top-level entry prints as key | title | stored value. A -Dset value goes through the listener
 * first and reaches setValue only when accepted. The reloadPending and stored value printed
 * afterwards therefore show what that path did.
 */
package com.britetro.mesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens the settings screen as the wallpaper picker would, prints its settings, applies any
 * -Dset=key=value through that setting's own change path, and saves the screen to
 * target/preferences.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunPreferences {
	@Test
	public void run() throws Exception {
		MeshPreferencesActivity activity = Robolectric.buildActivity(MeshPreferencesActivity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		PreferenceScreen screen = activity.getPreferenceScreen();
		// Only the screen's top-level entries are walked; a key with no stored value prints empty.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference preference = screen.getPreference(i);
			System.out.println(preference.getKey() + " | " + preference.getTitle() + " | " + prefs.getString(preference.getKey(), ""));
		}

		String set = System.getProperty("set");
		if (set != null) {
			// The limit of 2 splits at the first = only, so a value may itself contain =.
			String[] keyValue = set.split("=", 2);
			// The key must name a ListPreference, or the cast fails.
			ListPreference preference = (ListPreference) activity.findPreference(keyValue[0]);
			if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, keyValue[1])) preference.setValue(keyValue[1]);
			System.out.println("reloadPending " + MeshApp.reloadPending + ", " + keyValue[0] + " = " + prefs.getString(keyValue[0], ""));
		}

		// Runs queued main-thread work first, so the decor view has been laid out and has a size
		// to draw at.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// FileOutputStream does not create directories, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/preferences.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
