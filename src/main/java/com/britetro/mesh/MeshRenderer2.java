/*
 * Packs a triangle list into one interleaved float array, uploads it in the constructor together
 * with a vertex shader and a plastic or metal fragment shader, and draws it on each render call
 * with light and eye both at the camera position. Each triangle takes 27 floats: three vertices of
 * position, colour and normal, with colour and normal repeated so each face is flat-shaded. The
 * faces passed to render are not used; only those given to the constructor are drawn.
 */
package com.britetro.mesh;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

public class MeshRenderer2 extends ShaderRenderer {
    /**
     * Static, so every instance refills the same array from index 0; it holds 18398016 / 27 =
     * 681408 triangles, and more faces would write past its end.
     */
    protected static float vertexData[] = new float[18398016];
    protected static int vertexCount = 0;
    private final com.badlogic.gdx.graphics.VertexAttributes attributes;
    private com.badlogic.gdx.graphics.glutils.k mesh;
    private int floatCount;

    public MeshRenderer2(com.badlogic.gdx.graphics.PerspectiveCamera camera, ObjectList<Triangle> faces, String material, String shape) {
        this.camera = camera;

        System.out.println("aaa verts size: " + faces.size() * 3 * 9);
        // Only this many floats are uploaded; the rest of vertexData stays zero.
        floatCount = faces.size() * 3 * 9;

        // Zeroing and resetting the cursor must come before addTriangle, which writes at
        // vertexCount.
        Arrays.fill(vertexData, 0.0f);
        vertexCount = 0;
        for (int i=0; i<faces.size(); i++) {
            addTriangle(faces.get(i));
        }

        // Three 3-float attributes in this order give the 9-float stride that addTriangle writes.
        com.badlogic.gdx.graphics.VertexAttribute a_position = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_position");
        com.badlogic.gdx.graphics.VertexAttribute a_color = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_color");
        com.badlogic.gdx.graphics.VertexAttribute a_normal = new com.badlogic.gdx.graphics.VertexAttribute(Usage.Position, 3, "a_normal");
        attributes = new com.badlogic.gdx.graphics.VertexAttributes(a_position, a_color, a_normal);

        mesh = new com.badlogic.gdx.graphics.glutils.k(false, vertexData.length/9, attributes);

        String vertexShaderCode = com.badlogic.gdx.g.files.internal("vertex-regular.glsl").readString();
        String fragmentShaderCode = null;
        // The four listed shapes force the plastic shader whatever the material; otherwise material
        // must be "plastic" or "metal", as no other fragment source is loaded.
        if (material.equals("plastic") || shape.equals("hexagondisc") || shape.equals("squaredisc") || shape.equals("cubes") || shape.equals("cubesfloating")) {
            fragmentShaderCode = com.badlogic.gdx.g.files.internal("fragment-regular-plastic.glsl").readString();
        } else if (material.equals("metal")) {
            fragmentShaderCode = com.badlogic.gdx.g.files.internal("fragment-regular-metal.glsl").readString();
        }

        // The placeholder becomes 3000 * (-z)^1.05 for the camera's z; z = -1000 gives about 4.24
        // million, while a positive z gives NaN.
        fragmentShaderCode = fragmentShaderCode.replaceAll("__AMPLITUDE__FACTOR__", String.valueOf(3000.0 * Math.pow(-camera.position.z, 1.05)));

        com.badlogic.gdx.graphics.glutils.j.pedantic = false;
        shader = new com.badlogic.gdx.graphics.glutils.j(vertexShaderCode, fragmentShaderCode);

        mesh.bind(shader);
        mesh.setVertices(vertexData, 0, floatCount);
        // Read the log before the status check so it can be printed and carried by the exception
        // when shader.isCompiled() is false.
        String shaderLog = shader.getLog();
        if (!shader.isCompiled())
        {
            System.out.println("Shader Log: " + shaderLog);
            throw new com.badlogic.gdx.utils.GdxRuntimeException(shaderLog);
        }
        System.out.println("Shader Log: " + shaderLog);

        // Must follow the shader assignment, since locateUniforms queries that shader by uniform
        // name.
        locateUniforms();
    }

    @Override
    public void render(ObjectList<Triangle> faces)
    {
        // clear color and depth buffers
        com.badlogic.gdx.g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        shader.begin();

        // the light sits at the camera position
        lightPosition[0] = camera.position.x;
        lightPosition[1] = camera.position.y;
        lightPosition[2] = camera.position.z;
        // Both position uniforms get the camera coordinates, read afresh each frame so a moved
        // camera needs no rebuild.
        shader.setUniform3fv(lightPosLocation, lightPosition, 0, 3);
        cameraPosition[0] = camera.position.x;
        cameraPosition[1] = camera.position.y;
        cameraPosition[2] = camera.position.z;
        shader.setUniform3fv(cameraPosLocation, cameraPosition, 0, 3);
        shader.setUniformMatrix(projTransLocation, camera.combined);

        // draw as triangles
        com.badlogic.gdx.g.gl.glDrawArrays(GL20.GL_TRIANGLES, 0, mesh.getNumVertices());

        shader.end();
    }

    /**
     * Appends one face at vertexCount in the order a_position, a_color, a_normal, matching the
     * attribute list built in the constructor.
     */
    protected void addTriangle(Triangle t) {
        // flat shading
        Vector3 n = t.normal;
        float r = t.color.r;
        float g = t.color.g;
        float b = t.color.b;

        vertexData[vertexCount++] = t.corner1.x; // position
        vertexData[vertexCount++] = t.corner1.y; // position
        vertexData[vertexCount++] = t.corner1.z; // position
        vertexData[vertexCount++] = r; // color
        vertexData[vertexCount++] = g; // color
        vertexData[vertexCount++] = b; // color
        vertexData[vertexCount++] = n.x; // normal
        vertexData[vertexCount++] = n.y; // normal
        vertexData[vertexCount++] = n.z; // normal

        vertexData[vertexCount++] = t.corner2.x; // position
        vertexData[vertexCount++] = t.corner2.y; // position
        vertexData[vertexCount++] = t.corner2.z; // position
        vertexData[vertexCount++] = r; // color
        vertexData[vertexCount++] = g; // color
        vertexData[vertexCount++] = b; // color
        vertexData[vertexCount++] = n.x; // normal
        vertexData[vertexCount++] = n.y; // normal
        vertexData[vertexCount++] = n.z; // normal

        vertexData[vertexCount++] = t.corner3.x; // position
        vertexData[vertexCount++] = t.corner3.y; // position
        vertexData[vertexCount++] = t.corner3.z; // position
        vertexData[vertexCount++] = r; // color
        vertexData[vertexCount++] = g; // color
        vertexData[vertexCount++] = b; // color
        vertexData[vertexCount++] = n.x; // normal
        vertexData[vertexCount++] = n.y; // normal
        vertexData[vertexCount++] = n.z; // normal
    }

    /**
     * Runs only if and when the garbage collector finalizes this object; nothing else here calls
     * mesh.dispose() or shader.dispose().
     */
    @Override
    public void finalize()
    {
        mesh.dispose();
        shader.dispose();
    }
}
