/*
 * Runs the settings activity under Robolectric and checks what each change does. A scene setting
 * must set MeshApp.reloadPending and store its value. The sample count must store its value
 * without a reload and post a quit one second later. The image folder entry must open a
 * document-tree picker and store the path it resolves to. change follows a list dialog, so a
 * listener that returns false leaves the stored value untouched.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.preference.ListPreference;
import android.provider.DocumentsContract;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	/**
	 * Each key must be a ListPreference on the screen, because change casts to one.
	 */
	private static final String[] REFRESH_KEYS = { "shape", "colorscheme", "filled", "style", "fov", "cameradistance",
			"nonfilledcolor", "material", "fps", "cameraspeed", "tiletype", "tilegap" };

	/**
	 * Built afresh for each test, since JUnit makes a new test instance per method.
	 */
	private final MeshPreferencesActivity activity = Robolectric.buildActivity(MeshPreferencesActivity.class).setup().get();
	private final SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);

	/** A change made as the list dialog makes it: the listener, then the stored value when accepted. */
	private void change(String key, String value) {
		ListPreference preference = (ListPreference) activity.findPreference(key);
		// setValue runs only when the listener accepts the value.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) preference.setValue(value);
	}

	private static Uri tree(String documentId) {
		// In the document id, the part before the colon names the volume and the rest is a path on
		// it: primary:Pictures/Holiday becomes /storage/emulated/0/Pictures/Holiday.
		return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", documentId);
	}

	private void addPrimaryVolume() {
		// Registers a primary volume at /storage/emulated/0, so primary ids can resolve.
		shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
				new File("/storage/emulated/0"), "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
	}

	@Test
	public void everyRefreshSettingFlagsReloadAndIsStored() {
		for (String key : REFRESH_KEYS) {
			// Cleared for each key, so each assertion sees only that key's change.
			MeshApp.reloadPending = false;
			CharSequence[] values = ((ListPreference) activity.findPreference(key)).getEntryValues();
			// Uses the last value the list offers, so the value is always a legal entry.
			String value = values[values.length - 1].toString();
			change(key, value);
			assertTrue(key, MeshApp.reloadPending);
			assertEquals(key, value, prefs.getString(key, null));
		}
	}

	@Test
	public void samplesChangeIsStoredAndPostsTheQuitOneSecondLater() {
		MeshApp.reloadPending = false;
		ListPreference samples = (ListPreference) activity.findPreference("aasamples");
		assertTrue(samples.getOnPreferenceChangeListener().onPreferenceChange(samples, "4"));
		// Read just after the listener returns, which is when the quit is posted.
		long quitAt = SystemClock.uptimeMillis() + 1000;
		samples.setValue("4");
		assertEquals("4", prefs.getString("aasamples", null));
		assertFalse(MeshApp.reloadPending);
		// The quit is only looked for, never run: it ends the JVM once a MeshApp has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(quitAt - 1 - SystemClock.uptimeMillis()));
		// idleFor stops 1 ms short of quitAt, so the quit is still queued and must be the next
		// task, due exactly at quitAt.
		assertEquals(Duration.ofMillis(quitAt), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void imageFolderEntryAsksForAFolderAndItsResultIsStored() {
		// A click must start a folder-tree picker for a result.
		activity.findPreference("imagepath").getOnPreferenceClickListener().onPreferenceClick(activity.findPreference("imagepath"));
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		MeshApp.reloadPending = false;
		// A result with no data must leave both reloadPending and the prefs unchanged.
		activity.onActivityResult(69, Activity.RESULT_OK, null);
		assertFalse(MeshApp.reloadPending);
		assertFalse(prefs.contains("imagepath"));

		// Once the primary volume is known, the tree id resolves to a full path, which is stored
		// and flags a reload.
		addPrimaryVolume();
		activity.onActivityResult(69, Activity.RESULT_OK, new Intent().setData(tree("primary:Pictures/Holiday")));
		assertTrue(MeshApp.reloadPending);
		assertEquals("/storage/emulated/0/Pictures/Holiday", prefs.getString("imagepath", null));
	}

	@Test
	public void treeUriResolvesOnKnownVolumesOnly() {
		addPrimaryVolume();
		assertEquals("/storage/emulated/0/Pictures/Holiday", StoragePathResolver.getPathFromTreeUri(tree("primary:Pictures/Holiday"), activity));
		// An unknown volume id gives only File.separator, and a null URI gives null.
		assertEquals(File.separator, StoragePathResolver.getPathFromTreeUri(tree("1234-ABCD:Pictures"), activity));
		assertNull(StoragePathResolver.getPathFromTreeUri(null, activity));
	}
}
