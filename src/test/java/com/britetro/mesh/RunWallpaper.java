package com.britetro.mesh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the wallpaper as the system would: any -Dkey=value of the prefs keys is stored first, then
 * the engine gets a 1080x1920 surface and is made visible, and frames run for -Dseconds (default 3)
 * of real time, with a report once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class RunWallpaper {
	private static final String[] KEYS = { "shape", "colorscheme", "filled", "style", "fov", "cameradistance", "nonfilledcolor",
			"material", "fps", "cameraspeed", "tiletype", "tilegap", "aasamples", "imagepath", "usageurl" };

	@Test
	public void run() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : KEYS) {
			if (System.getProperty(key) != null) editor.putString(key, System.getProperty(key));
		}
		editor.commit();

		WallpaperService.Engine engine = Robolectric.buildService(LiveWallpaper.class).create().get().onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);

		long start = System.nanoTime();
		long end = start + (long) (Double.parseDouble(System.getProperty("seconds", "3")) * 1e9);
		long report = start + 1_000_000_000L;
		int frames = 0;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			frames++;
			if (System.nanoTime() >= report || System.nanoTime() >= end) {
				com.badlogic.gdx.math.Vector3 position = ShaderRenderer.camera.position;
				System.out.printf("shape %s, %d triangles, %d vertices drawn, %d frames, camera at (%.0f, %.0f, %.0f)%n",
						prefs.getString("shape", ""), SharedTriangles.triangles.size(), com.badlogic.gdx.g.gl.drawn, frames,
						position.x, position.y, position.z);
				report += 1_000_000_000L;
			}
		}
		engine.onVisibilityChanged(false);
	}
}
