/*
 * Draws a fixed set of triangles with a wireframe fragment shader. The constructor packs every
 * triangle into one interleaved float array and uploads it once. It then loads and compiles the
 * shaders from internal files after filling in the amplitude placeholder, and looks up the
 * uniforms. render clears the colour and depth buffers and draws all uploaded vertices with the
 * light position and the camera's combined matrix.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.k;

public class WireframeRenderer extends ShaderRenderer {

	/**
	 * These fields are static, so each new renderer rebuilds the array and resets vertexCount,
	 * replacing whatever an earlier instance wrote.
	 */
	protected static float[] vertices;
	protected static int vertexCount;
	private final VertexAttributes attributes;
	private k mesh;

	public WireframeRenderer(com.badlogic.gdx.graphics.PerspectiveCamera camera, ObjectList<Triangle> triangles) {
		// Each corner takes twelve floats and each triangle three corners, so 100 triangles give
		// 3600 floats and 300 vertices.
		vertices = new float[triangles.size() * 3 * 12];
		vertexCount = 0;
		for (int i = 0; i < triangles.size(); i++) {
			putTriangle(triangles.get(i));
		}

		this.camera = camera;
		VertexAttribute positionAttribute = new VertexAttribute(Usage.Position, 3, "a_position");
		VertexAttribute colorAttribute = new VertexAttribute(Usage.Position, 3, "a_color");
		VertexAttribute normalAttribute = new VertexAttribute(Usage.Position, 3, "a_normal");
		VertexAttribute barycentricAttribute = new VertexAttribute(Usage.Position, 3, "barycentric");

		attributes = new VertexAttributes(positionAttribute, colorAttribute, normalAttribute, barycentricAttribute);
		// vertices.length / 12 matches the four three-float attributes stored for each vertex.
		mesh = new k(false, vertices.length / 12, attributes);

		String vertexShader = com.badlogic.gdx.g.files.internal("vertex-infotech.glsl").readString();
		String fragmentShader = com.badlogic.gdx.g.files.internal("fragment-infotech-wireframe.glsl").readString();
		// The shader placeholder becomes 3000 * (-camera.position.z)^1.05; for -1000 this is about
		// 4,237,500. Math.pow gives NaN when camera.position.z is positive.
		fragmentShader = fragmentShader.replaceAll("__AMPLITUDE__FACTOR__", String.valueOf(3_000 * Math.pow(-camera.position.z, 1.05)));
		com.badlogic.gdx.graphics.glutils.j.pedantic = false;
		shader = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);
		mesh.bind(shader);
		mesh.setVertices(vertices, 0, vertices.length);
		// A failed compile throws with the log as its message before any uniform lookup; otherwise
		// any non-null log is printed.
		String log = shader.getLog();
		if (!shader.isCompiled()) { throw new com.badlogic.gdx.utils.GdxRuntimeException(log); }
		if (log != null) { System.out.println("Shader Log: " + log); }

		locateUniforms();
	}

	@Override
	public void render(ObjectList<Triangle> triangles) {
		// clear color and depth buffers
		com.badlogic.gdx.g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		shader.begin();
		shader.setUniform3fv(lightPosLocation, lightPosition, 0, 3);
		shader.setUniformMatrix(projTransLocation, camera.combined);
		// GL_TRIANGLES reads each consecutive group of three vertices as one independent triangle.
		com.badlogic.gdx.g.gl.glDrawArrays(GL20.GL_TRIANGLES, 0, mesh.getNumVertices());
		shader.end();
	}

	/**
	 * Writes position, colour, normal and a barycentric unit vector for each corner starting at
	 * vertexCount, advancing it by 36. The colour and normal repeat on all three corners, and
	 * writing past the sized length throws ArrayIndexOutOfBoundsException.
	 */
	protected void putTriangle(Triangle triangle) {
		float r, g, b;
		com.badlogic.gdx.math.Vector3 normal = triangle.normal;
		r = triangle.color.r;
		g = triangle.color.g;
		b = triangle.color.b;

		// Corner 1
		vertices[vertexCount++] = triangle.corner1.x;
		vertices[vertexCount++] = triangle.corner1.y;
		vertices[vertexCount++] = triangle.corner1.z;
		vertices[vertexCount++] = r;
		vertices[vertexCount++] = g;
		vertices[vertexCount++] = b;
		vertices[vertexCount++] = normal.x;
		vertices[vertexCount++] = normal.y;
		vertices[vertexCount++] = normal.z;
		// The corners get (1,0,0), (0,1,0) and (0,0,1) in turn, one unit component each.
		vertices[vertexCount++] = 1;
		vertices[vertexCount++] = 0;
		vertices[vertexCount++] = 0;
		// Corner 2
		vertices[vertexCount++] = triangle.corner2.x;
		vertices[vertexCount++] = triangle.corner2.y;
		vertices[vertexCount++] = triangle.corner2.z;
		vertices[vertexCount++] = r;
		vertices[vertexCount++] = g;
		vertices[vertexCount++] = b;
		vertices[vertexCount++] = normal.x;
		vertices[vertexCount++] = normal.y;
		vertices[vertexCount++] = normal.z;
		vertices[vertexCount++] = 0;
		vertices[vertexCount++] = 1;
		vertices[vertexCount++] = 0;
		// Corner 3
		vertices[vertexCount++] = triangle.corner3.x;
		vertices[vertexCount++] = triangle.corner3.y;
		vertices[vertexCount++] = triangle.corner3.z;
		vertices[vertexCount++] = r;
		vertices[vertexCount++] = g;
		vertices[vertexCount++] = b;
		vertices[vertexCount++] = normal.x;
		vertices[vertexCount++] = normal.y;
		vertices[vertexCount++] = normal.z;
		vertices[vertexCount++] = 0;
		vertices[vertexCount++] = 0;
		vertices[vertexCount++] = 1;
	}

	@Override
	public void finalize() {
		mesh.dispose();
		shader.dispose();
	}
}
