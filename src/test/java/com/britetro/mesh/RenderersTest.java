/*
 * Builds each renderer under Robolectric over two fixed triangles. It checks the float array each
 * renderer packs, the vertex count it draws, the uniform locations it finds and the fragment
 * shader it picks. packed builds the expected layout in triangle order, then corner order, then
 * attribute order. Each corner holds nine floats, or twelve for renderers that add a unit vector
 * per corner.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderersTest {
	static {
		// Loads native code in a static block, so it runs before the camera field below is made.
		com.badlogic.gdx.utils.GdxNativesLoader.load();
	}
	private final com.badlogic.gdx.graphics.PerspectiveCamera camera = new com.badlogic.gdx.graphics.PerspectiveCamera(90, 1080, 1920);
	private final ObjectList<Triangle> triangles = new ObjectList<>(2);

	@Before
	public void joinFilesAndGl() {
		com.badlogic.gdx.g.files = new DefaultAndroidFiles(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication(), false);
		com.badlogic.gdx.g.gl = new com.badlogic.gdx.graphics.f();
		// Puts the camera 1000 units from the triangles along z.
		camera.position.z = -1000;
		triangles.add(new Triangle(new Vector3(0, 0, 0), new Vector3(10, 0, 0), new Vector3(0, 10, 0), new com.badlogic.gdx.graphics.Color(0.1f, 0.2f, 0.3f, 1)));
		triangles.add(new Triangle(new Vector3(5, 5, 5), new Vector3(6, 5, 5), new Vector3(5, 6, 7), new com.badlogic.gdx.graphics.Color(0.4f, 0.5f, 0.6f, 1)));
	}

	/** Per corner: position, colour, normal and, with barycentric, the corner's unit vector. */
	private float[] packed(boolean barycentric) {
		// Two triangles of three corners give 54 floats, or 72 with the barycentric data.
		float[] expected = new float[triangles.size() * 3 * (barycentric ? 12 : 9)];
		int n = 0;
		for (int i = 0; i < triangles.size(); i++) {
			Triangle t = triangles.get(i);
			Vector3[] corners = { t.corner1, t.corner2, t.corner3 };
			for (int c = 0; c < 3; c++) {
				for (float value : new float[] { corners[c].x, corners[c].y, corners[c].z, t.color.r, t.color.g, t.color.b, t.normal.x, t.normal.y, t.normal.z }) {
					expected[n++] = value;
				}
				for (int k = 0; barycentric && k < 3; k++) {
					// Corner c gets 1 in slot c: (1,0,0), then (0,1,0), then (0,0,1).
					expected[n++] = k == c ? 1 : 0;
				}
			}
		}
		return expected;
	}

	@Test
	public void renderersPackEachTriangleInAttributeOrderAndDrawItsVertices() {
		ShaderRenderer[] renderers = { new MeshRenderer2(camera, triangles, "plastic", "hexagon"), new MeshRenderer(camera, triangles, "plastic"),
				new TriangleRenderer(camera, triangles), new TriangleMeshRenderer(camera, triangles), new WireframeRenderer(camera, triangles) };
		// Only the first 54 floats of MeshRenderer2.vertexData are compared, so that array may be
		// longer than two triangles need.
		float[][] data = { Arrays.copyOf(MeshRenderer2.vertexData, 54), MeshRenderer.vertices, TriangleRenderer.vertexData,
				TriangleMeshRenderer.vertices, WireframeRenderer.vertices };
		for (int i = 0; i < renderers.length; i++) {
			String name = renderers[i].getClass().getSimpleName();
			// Renderers 0 and 1 pack without the barycentric data, and 2 to 4 pack with it.
			assertArrayEquals(name, packed(i >= 2), data[i], 0);
			renderers[i].render(triangles);
			// Two triangles draw 6 vertices.
			assertEquals(name, 6, com.badlogic.gdx.g.gl.drawn);
			// The uniforms each renderer sets are declared by its shaders, and the placeholder is gone.
			assertNotEquals(name, -1, renderers[i].lightPosLocation);
			assertNotEquals(name, -1, renderers[i].projTransLocation);
			// Only renderers 0 to 2 must find a camera position uniform.
			assertEquals(name, i < 3, renderers[i].cameraPosLocation != -1);
			assertFalse(name, renderers[i].shader.fragment.contains("__AMPLITUDE__FACTOR__"));
		}
		// The placeholder must be replaced by 3000 times 1000 to the power 1.05, written as
		// String.valueOf writes that double.
		assertTrue(new MeshRenderer2(camera, triangles, "plastic", "hexagon").shader.fragment.contains(String.valueOf(3000.0 * Math.pow(1000, 1.05))));
	}

	@Test
	public void materialPicksTheFragmentShader() {
		// Only the text before the placeholder is compared, because the text after it is changed
		// by the substitution.
		String metal = com.badlogic.gdx.g.files.internal("fragment-regular-metal.glsl").readString().split("__AMPLITUDE__FACTOR__")[0];
		String plastic = com.badlogic.gdx.g.files.internal("fragment-regular-plastic.glsl").readString().split("__AMPLITUDE__FACTOR__")[0];
		assertTrue(new MeshRenderer2(camera, triangles, "metal", "hexagon").shader.fragment.startsWith(metal));
		assertTrue(new MeshRenderer2(camera, triangles, "plastic", "hexagon").shader.fragment.startsWith(plastic));
		// For the cubes shape, MeshRenderer2 uses the plastic shader even when metal is asked for.
		assertTrue(new MeshRenderer2(camera, triangles, "metal", "cubes").shader.fragment.startsWith(plastic));
		assertTrue(new MeshRenderer(camera, triangles, "metal").shader.fragment.startsWith(metal));
		assertTrue(new MeshRenderer(camera, triangles, "plastic").shader.fragment.startsWith(plastic));
	}
}
