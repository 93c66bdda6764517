/*
 * Packs a triangle list into one interleaved float buffer, uploads it once in the constructor and
 * draws it with a shader read from two internal files. Each triangle contributes three vertices of
 * 12 floats: position, colour, the triangle's normal repeated on every corner, and a unit
 * barycentric vector marking which corner the vertex is. render ignores its argument; it clears
 * the screen, sets the light and camera uniforms and draws the buffer that was uploaded at
 * construction.
 */
package com.britetro.mesh;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.j;
import com.badlogic.gdx.math.Vector3;

public class TriangleMeshRenderer extends ShaderRenderer {
	//vertex data is passed to the GPU in this array with stride 12:
	//0-2	position
	//3-5	color
	//6-8	normal
	//9-11	barycentric for fx
	protected static float[] vertices;
	/**
	 * Write cursor into vertices, advanced by 36 for each triangle that addVertex packs.
	 */
	protected static int vertexWriteIndex;

	private final VertexAttributes vertexAttributes;
	private final com.badlogic.gdx.graphics.glutils.k mesh;

	public TriangleMeshRenderer(com.badlogic.gdx.graphics.PerspectiveCamera camera, ObjectList<Triangle> triangles) {
		// 36 floats per triangle; for example, 100 triangles need 3600 floats, which is 300
		// vertices. The array is static, so a new renderer replaces the one used by any earlier
		// instance.
		vertices = new float[triangles.size() * 3 * 12];
		vertexWriteIndex = 0;
		// The buffer is filled here, before the upload further down, which copies the whole array.
		for (int i=0; i < triangles.size(); i++) {addVertex(triangles.get(i));}

		this.camera = camera;
		VertexAttribute position = new VertexAttribute(Usage.Position, 3, "a_position");
		// All four attributes have 3 components, and the shader finds them by the aliases
		// a_position, a_color, a_normal and barycentric.
		VertexAttribute color = new VertexAttribute(Usage.Position, 3, "a_color");
		VertexAttribute normal = new VertexAttribute(Usage.Position, 3, "a_normal");
		VertexAttribute barycentric = new VertexAttribute(Usage.Position, 3, "barycentric");
		vertexAttributes = new VertexAttributes(position, color, normal, barycentric);

		// vertices.length / 12 is the number of vertices the buffer holds.
		mesh = new com.badlogic.gdx.graphics.glutils.k(false, vertices.length/12,  vertexAttributes);
		String vertexShader = g.files.internal("vertex-infotech.glsl").readString();

		// Math.pow returns NaN for a negative base with this exponent, so camera.position.z must be
		// zero or below. For example, -1 gives 1.0 * 1100 = 1100.0.
		final double amplitudeFactor = Math.pow(-camera.position.z, 1.05) * 1100.0;
		// The placeholder text is replaced in the fragment source before it is compiled, so the
		// factor is fixed for the life of this shader.
		String fragmentShader = g.files
				.internal("fragment-infotech-dual-layer.glsl")
				.readString()
				.replaceAll("__AMPLITUDE__FACTOR__", String.valueOf(amplitudeFactor));

		j.pedantic = false;
		shader = new j(vertexShader, fragmentShader);

		mesh.bind(shader);
		mesh.setVertices(vertices, 0, vertices.length);

		// The log is read before the check so the thrown exception carries it; a non-null log is
		// also printed on success.
		String logs = shader.getLog();
		if (!shader.isCompiled()) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException(logs);
		}
		if (logs != null){
			System.out.println("Shader Log: " + logs);
		}
		locateUniforms();
	}

	/*
	 * Draws the whole prepared vertex buffer in one draw call.
	 */
	@Override
	public void render(final ObjectList<Triangle> triangles) {
		// Colour and depth are both cleared each frame before the single draw.
		g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		shader.begin();
		shader.setUniform3fv(lightPosLocation, lightPosition, 0, 3);
		shader.setUniformMatrix(projTransLocation, camera.combined);
		g.gl.glDrawArrays(GL20.GL_TRIANGLES, 0, mesh.getNumVertices());
		shader.end();
	}

	/**
	 * The barycentric corners (1,0,0), (0,1,0) and (0,0,1) are interpolated across the triangle,
	 * so each fragment gets its weights toward the three corners.
	 */
	protected void addVertex(Triangle triangle){
		final Vector3 nrm =  triangle.normal;
		final float r = triangle.color.r;
		// This local g shadows the imported g inside this method only.
		final float g = triangle.color.g;
		final float b = triangle.color.b;

		vertices[vertexWriteIndex++] = triangle.corner1.x;
		vertices[vertexWriteIndex++] = triangle.corner1.y;
		vertices[vertexWriteIndex++] = triangle.corner1.z;
		vertices[vertexWriteIndex++] = r;
		vertices[vertexWriteIndex++] = g;
		vertices[vertexWriteIndex++] = b;
		vertices[vertexWriteIndex++] = nrm.x;
		vertices[vertexWriteIndex++] = nrm.y;
		vertices[vertexWriteIndex++] = nrm.z;
		vertices[vertexWriteIndex++] = 1f;
		vertices[vertexWriteIndex++] = 0f;
		vertices[vertexWriteIndex++] = 0f;

		vertices[vertexWriteIndex++] = triangle.corner2.x;
		vertices[vertexWriteIndex++] = triangle.corner2.y;
		vertices[vertexWriteIndex++] = triangle.corner2.z;
		vertices[vertexWriteIndex++] = r;
		vertices[vertexWriteIndex++] = g;
		vertices[vertexWriteIndex++] = b;
		vertices[vertexWriteIndex++] = nrm.x;
		vertices[vertexWriteIndex++] = nrm.y;
		vertices[vertexWriteIndex++] = nrm.z;
		vertices[vertexWriteIndex++] = 0f;
		vertices[vertexWriteIndex++] = 1f;
		vertices[vertexWriteIndex++] = 0f;

		vertices[vertexWriteIndex++] = triangle.corner3.x;
		vertices[vertexWriteIndex++] = triangle.corner3.y;
		vertices[vertexWriteIndex++] = triangle.corner3.z;
		vertices[vertexWriteIndex++] = r;
		vertices[vertexWriteIndex++] = g;
		vertices[vertexWriteIndex++] = b;
		vertices[vertexWriteIndex++] = nrm.x;
		vertices[vertexWriteIndex++] = nrm.y;
		vertices[vertexWriteIndex++] = nrm.z;
		vertices[vertexWriteIndex++] = 0f;
		vertices[vertexWriteIndex++] = 0f;
		vertices[vertexWriteIndex++] = 1f;
	}

	/**
	 * Releases the mesh and shader only when the garbage collector finalizes this object, and that
	 * may never happen.
	 */
	@Override
	public void finalize() {
		mesh.dispose();
		shader.dispose();
	}
}
