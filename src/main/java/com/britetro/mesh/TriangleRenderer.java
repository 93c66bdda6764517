/*
 * Uploads a fixed triangle list once and draws it every frame with a shader read from two GLSL
 * files. The constructor packs each triangle into vertexData as three vertices of 12 floats and
 * substitutes an amplitude derived from the camera's z into the fragment source. It then compiles
 * the shader and loads the vertices. render clears the colour and depth buffers, sets the light
 * and camera uniforms to the camera position, sets the combined matrix and makes one glDrawArrays
 * call. vertexData, vertexCount and the camera are static, so constructing another renderer
 * replaces them for all instances.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

public class TriangleRenderer extends ShaderRenderer
{
    /**
     * Holds 36 floats per triangle. appendTriangle throws ArrayIndexOutOfBoundsException if more
     * triangles are appended than the array was sized for.
     */
    protected static float[] vertexData;
    /**
     * Index of the next free float, not a vertex count: after one triangle it is 36.
     */
    protected static int vertexCount;
    private final com.badlogic.gdx.graphics.VertexAttributes attributes;
    private final com.badlogic.gdx.graphics.glutils.k mesh;

    public TriangleRenderer(com.badlogic.gdx.graphics.PerspectiveCamera cam, ObjectList<Triangle> triangles) {
        // 3 vertices of 12 floats each; for example, 27040 triangles need 973440 floats.
        vertexData = new float[triangles.size() * 3
            * 12];
        vertexCount = 0;
        for (int i = 0; i < triangles.size(); ++i)
        {
            this.appendTriangle(triangles.get(i));    
        }
        // Must be set before the amplitude below, which reads camera.position.z.
        TriangleRenderer.camera = cam;
        com.badlogic.gdx.graphics.VertexAttribute positionAttrib = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_position");
        com.badlogic.gdx.graphics.VertexAttribute colorAttrib = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_color");
        com.badlogic.gdx.graphics.VertexAttribute normalAttrib = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_normal");
        com.badlogic.gdx.graphics.VertexAttribute barycentricAttrib = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "barycentric");
        this.attributes = new com.badlogic.gdx.graphics.VertexAttributes(positionAttrib, colorAttrib, normalAttrib, barycentricAttrib);
        // vertexData.length / 12 is the number of vertices, three per triangle.
        this.mesh = new com.badlogic.gdx.graphics.glutils.k(
        false, vertexData.length / 12,
        attributes                
        );
        final String vertexShader = com.badlogic.gdx.g.files.internal("vertex-infotech.glsl").readString();
        String fragmentShader = com.badlogic.gdx.g.files.internal("fragment-infotech.glsl").readString();

	// Must be substituted before the shader compiles. Math.pow gives NaN for a negative base with
	// this exponent, so camera.position.z must be 0 or less.
	String amplitudeString = String.valueOf(Math.pow(-camera.position.z, 1.05) * 1100);
        // The replacement is a number with no $ or backslash, so replaceAll inserts it literally.
        // For example, z = -1000 gives about 1.55 million.
        fragmentShader = fragmentShader.replaceAll("__AMPLITUDE__FACTOR__", amplitudeString);
        

        com.badlogic.gdx.graphics.glutils.j.pedantic = false;
        this.shader = new com.badlogic.gdx.graphics.glutils.j(vertexShader, fragmentShader);
        this.mesh.bind(this.shader);
        this.mesh.setVertices(vertexData, 0, vertexData.length);
        String log = shader.getLog();
		// Compilation is checked only after the vertices are set, and on failure the shader log
		// becomes the exception message.
		if (!this.shader.isCompiled())
        {
            throw new com.badlogic.gdx.utils.GdxRuntimeException(log);
        }
        if (log != null)
        {
            System.out.println("Shader Log: " + log);
        }
        this.locateUniforms();
    }

    @Override
    public void render(ObjectList<Triangle> mesh)
    {
        // clear color and depth buffers
        com.badlogic.gdx.g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        this.shader.begin();
        // The light is placed at the camera, so it follows the view on every frame.
        this.lightPosition[0] = TriangleRenderer.camera.position.x;
        this.lightPosition[1] = TriangleRenderer.camera.position.y;
        this.lightPosition[2] = TriangleRenderer.camera.position.z;
        this.shader.setUniform3fv(this.lightPosLocation, lightPosition, 0, 3);
        
        this.cameraPosition[0] = TriangleRenderer.camera.position.x;
        this.cameraPosition[1] = TriangleRenderer.camera.position.y;
        this.cameraPosition[2] = TriangleRenderer.camera.position.z;
        this.shader.setUniform3fv(this.cameraPosLocation, cameraPosition, 0, 3);

        this.shader.setUniformMatrix(projTransLocation, TriangleRenderer.camera.combined);
        // draw as triangles
        com.badlogic.gdx.g.gl.glDrawArrays(GL20.GL_TRIANGLES, 0, this.mesh.getNumVertices());
        this.shader.end();
        
    }

    // each vertex: position, color, normal, barycentric coordinate
    protected void appendTriangle(Triangle tri) {
    	// All three vertices share the triangle's colour and normal, so shading is flat per
    	// triangle.
    	com.badlogic.gdx.math.Vector3 n = tri.normal;
    	float r = tri.color.r;
    	float g = tri.color.g;
    	float b = tri.color.b;
    	vertexData[vertexCount++] = tri.corner1.x;
    	vertexData[vertexCount++] = tri.corner1.y;
    	vertexData[vertexCount++] = tri.corner1.z;
    	vertexData[vertexCount++] = r;
    	vertexData[vertexCount++] = g;
    	vertexData[vertexCount++] = b;
    	vertexData[vertexCount++] = n.x;
    	vertexData[vertexCount++] = n.y;
    	vertexData[vertexCount++] = n.z;
    	// Barycentric attribute: (1, 0, 0), (0, 1, 0) and (0, 0, 1) for corners one to three.
    	vertexData[vertexCount++] = 1;
    	vertexData[vertexCount++] = 0;
    	vertexData[vertexCount++] = 0;

    	vertexData[vertexCount++] = tri.corner2.x;
    	vertexData[vertexCount++] = tri.corner2.y;
    	vertexData[vertexCount++] = tri.corner2.z;
    	vertexData[vertexCount++] = r;
    	vertexData[vertexCount++] = g;
    	vertexData[vertexCount++] = b;
    	vertexData[vertexCount++] = n.x;
    	vertexData[vertexCount++] = n.y;
    	vertexData[vertexCount++] = n.z;
    	vertexData[vertexCount++] = 0;
    	vertexData[vertexCount++] = 1;
    	vertexData[vertexCount++] = 0;

    	vertexData[vertexCount++] = tri.corner3.x;
    	vertexData[vertexCount++] = tri.corner3.y;
    	vertexData[vertexCount++] = tri.corner3.z;
    	vertexData[vertexCount++] = r;
    	vertexData[vertexCount++] = g;
    	vertexData[vertexCount++] = b;
    	vertexData[vertexCount++] = n.x;
    	vertexData[vertexCount++] = n.y;
    	vertexData[vertexCount++] = n.z;
    	vertexData[vertexCount++] = 0;
    	vertexData[vertexCount++] = 0;
    	vertexData[vertexCount++] = 1;
    }

    @Override
    public void finalize()
    {
        // Runs only if and when the garbage collector finalises the renderer, so the mesh and
        // shader fields are not released at a known time.
        this.mesh.dispose();
        this.shader.dispose();
    }
}
