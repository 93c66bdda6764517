/*
 * Base for renderers that hold a compiled shader and the locations of its LightPos,
 * CameraPosWorldSpace and u_projTrans uniforms, which locateUniforms fills once the shader is set.
 */
package com.britetro.mesh;

public abstract class ShaderRenderer
{
    /**
     * Static, so setCamera on any renderer changes the camera for all of them.
     */
    protected static com.badlogic.gdx.graphics.PerspectiveCamera camera;
    protected static float lightPosition[] = { 0, 0, 0 };
    protected static float cameraPosition[] = { 0, 0, 0 };
    protected com.badlogic.gdx.graphics.glutils.j shader;
    protected int lightPosLocation;
    protected int cameraPosLocation;
    protected int projTransLocation;

    protected void locateUniforms()
    {
        lightPosLocation = shader.getUniformLocation("LightPos");
        cameraPosLocation = shader.getUniformLocation("CameraPosWorldSpace");
        projTransLocation = shader.getUniformLocation("u_projTrans");
    }

    public void setCamera(com.badlogic.gdx.graphics.PerspectiveCamera cam)
    {
        camera = cam;
    }

    public abstract void render(ObjectList<Triangle> faces);
}
