/*
 * Starts the live wallpaper under Robolectric and checks the first-run defaults, a flagged reload,
 * camera motion and the once-a-second bound checks. A frame is one millisecond of idling on the
 * main looper. The tests read SharedTriangles.triangles, the draw count and ShaderRenderer.camera.
 * They reach MeshApp's private motion vectors through reflection.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

	/**
	 * Starts the wallpaper as the system does, with the usage report sent to a closed local port.
	 */
	private void start() {
		prefs.edit().putString("usageurl", "http://127.0.0.1:9/logappusage.php").commit();
		android.service.wallpaper.WallpaperService.Engine engine = Robolectric.buildService(LiveWallpaper.class).create().get()
				.onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		// One frame, so the first field is built and drawn before any assertion.
		frames(1);
	}

	private static void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each call runs main-looper work that falls due within the next millisecond.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
	}

	@Test
	public void firstStartWritesDefaultsAndDrawsTheMotelField() {
		start();
		assertEquals("motel", prefs.getString("shape", null));
		assertEquals("redyellow", prefs.getString("colorscheme", null));
		assertEquals("random", prefs.getString("style", null));
		assertEquals("60", prefs.getString("fps", null));
		assertEquals("2", prefs.getString("aasamples", null));
		assertTrue(SharedTriangles.triangles.size() > 0);
		// Each triangle is drawn once, three vertices each.
		assertEquals(SharedTriangles.triangles.size() * 3, com.badlogic.gdx.g.gl.drawn);
	}

	@Test
	public void flaggedReloadRebuildsWithTheNewShapeOnTheNextFrame() {
		start();
		prefs.edit().putString("shape", "hexagon").commit();
		// Set directly, as a settings change would set it.
		MeshApp.reloadPending = true;
		frames(1);
		// The next frame must clear the flag once it has rebuilt.
		assertFalse(MeshApp.reloadPending);
		// 52 x 52 hexagons of six sharp sides, three triangles each.
		assertEquals(52 * 52 * 6 * 3, SharedTriangles.triangles.size());
		assertEquals(52 * 52 * 6 * 3 * 3, com.badlogic.gdx.g.gl.drawn);
	}

	@Test
	public void framesMoveTheCamera() throws InterruptedException {
		start();
		com.badlogic.gdx.math.Vector3 before = ShaderRenderer.camera.position.cpy();
		// Lets real time pass, so the next frame has elapsed time to move the camera by.
		Thread.sleep(20);
		frames(1);
		assertTrue(before.dst(ShaderRenderer.camera.position) > 1);
	}

	private static com.badlogic.gdx.math.Vector3 motion(String field) throws ReflectiveOperationException {
		// Private static fields, opened with setAccessible; the Vector3 returned is the live one,
		// so changing its fields changes the app's motion.
		java.lang.reflect.Field vector = MeshApp.class.getDeclaredField(field);
		vector.setAccessible(true);
		return (com.badlogic.gdx.math.Vector3) vector.get(null);
	}

	/** Bounds are checked once a second: past them the drift turns back, and far past them the camera is rebuilt. */
	@Test
	public void driftTurnsBackPastItsBoundsAndALostCameraIsRebuilt() throws Exception {
		start();
		// Both the offset, at 25000 moving at +500, and the camera, at y -16000 moving at -300,
		// sit past their bounds and move further away.
		motion("offset").x = 25000;
		motion("offsetVelocity").set(new com.badlogic.gdx.math.Vector3(500, 0, 0));
		motion("cameraPosition").y = -16000;
		motion("cameraVelocity").set(new com.badlogic.gdx.math.Vector3(0, -300, 0));
		// Waits over a second, so the next frame runs the bound check.
		Thread.sleep(1100);
		frames(1);
		assertTrue(motion("offsetVelocity").x < 0);
		assertTrue(motion("cameraVelocity").y > 0);

		com.badlogic.gdx.graphics.PerspectiveCamera lost = ShaderRenderer.camera;
		// Far past the bound: the next check must build a new camera and bring the offset back
		// within 5000 of zero.
		motion("offset").x = 45000;
		Thread.sleep(1100);
		frames(1);
		assertTrue(ShaderRenderer.camera != lost);
		assertTrue(Math.abs(motion("offset").x) < 5000);
	}
}
