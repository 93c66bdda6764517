/*
 * Packs a triangle mesh into one interleaved float array, uploads it once, and draws it every
 * frame with a shader chosen by material. The constructor fills the array through addTriangle,
 * builds the attributes and the shader, uploads the vertices, and then looks up the uniforms.
 * After that, render only sets the light, camera and matrix uniforms. The mesh passed to render is
 * not read, so a changed mesh needs a new MeshRenderer. vertices and vertexCursor are static, so
 * all instances share them and each constructor resets them.
 */
package com.britetro.mesh;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.j;
import com.badlogic.gdx.graphics.glutils.k;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MeshRenderer extends ShaderRenderer
{
  /**
   * Holds 9 floats per vertex and 27 per triangle, in the order x, y, z, r, g, b, nx, ny, nz.
   */
  protected static float[] vertices;
  /**
   * Next free slot in vertices. Each addTriangle call advances it by 27.
   */
  protected static int vertexCursor;

  private final VertexAttributes       attributes;
  private final k       vertexArray;

  public MeshRenderer(com.badlogic.gdx.graphics.PerspectiveCamera camera, ObjectList<Triangle> mesh, String material)
  {
    // For example, 100 triangles give 100 × 3 × 9 = 2700 floats.
    vertices = new float[mesh.size() * 3 * 9];
    vertexCursor = 0;

    for (int i = 0; i < mesh.size(); i++)
    {
      addTriangle(mesh.get(i));
    }

    this.camera = camera;

    // All three attributes have 3 components, which together give the 9-float stride. The shader
    // matches them by their names.
    VertexAttribute attribute1 = new VertexAttribute(Usage.Position, 3, "a_position");
    VertexAttribute attribute2 = new VertexAttribute(Usage.Position, 3, "a_color");
    VertexAttribute attribute3 = new VertexAttribute(Usage.Position, 3, "a_normal");
    attributes = new VertexAttributes(attribute1, attribute2, attribute3);
    // The vertex count is vertices.length / 9, so 2700 floats hold 300 vertices.
    vertexArray = new k(false, vertices.length / 9, attributes);

    String vertexShader = g.files.internal("vertex-regular.glsl").readString();
    String fragmentShader = null;
    // Only "plastic" and "metal" are recognised. Any other material leaves fragmentShader null,
    // and the replaceAll below throws NullPointerException.
    if (material.equals("plastic"))
    {
      fragmentShader = g.files.internal("fragment-regular-plastic.glsl").readString();
    }
    else if (material.equals("metal"))
    {
      fragmentShader = g.files.internal("fragment-regular-metal.glsl").readString();
    }
    // For example, camera.position.z = -10 gives 10^1.05 × 2200 ≈ 24684. A positive value gives NaN.
    fragmentShader = fragmentShader.replaceAll("__AMPLITUDE__FACTOR__", String.valueOf(Math.pow(-camera.position.z, 1.05) * 2200));

    j.pedantic = false;
    shader = new j(vertexShader, fragmentShader);
    vertexArray.bind(shader);
    vertexArray.setVertices(vertices, 0, vertices.length);
    String log = shader.getLog();
    // A failed compile throws GdxRuntimeException carrying the log. After a successful compile, a
    // non-null log is still printed.
    if (!shader.isCompiled()) { throw new GdxRuntimeException(log); }
    if (log != null) System.out.println("Shader Log: " + log);

    // The locations are looked up only after the shader has compiled, and render uses
    // lightPosLocation, cameraPosLocation and projTransLocation.
    locateUniforms();
  }

  @Override
  public void render(ObjectList<Triangle> mesh)
  {
    // clear color and depth buffers
    g.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

    shader.begin();

    // The light is placed at the camera, so it moves with the viewer.
    lightPosition[0] = camera.position.x;
    lightPosition[1] = camera.position.y;
    lightPosition[2] = camera.position.z;
    shader.setUniform3fv(lightPosLocation, lightPosition, 0, 3);

    cameraPosition[0] = camera.position.x;
    cameraPosition[1] = camera.position.y;
    cameraPosition[2] = camera.position.z;
    shader.setUniform3fv(cameraPosLocation, cameraPosition, 0, 3);

    // Nothing in render updates the camera, so camera.combined must already be current when render
    // is called.
    shader.setUniformMatrix(projTransLocation, camera.combined);

    // draw as triangles
    g.gl.glDrawArrays(GL20.GL_TRIANGLES, 0, vertexArray.getNumVertices());
    shader.end();
  }

  /**
   * Writes the three corners in order, repeating the triangle's single color and face normal on
   * each corner, which gives flat shading. There is no bounds check, so more triangles than the
   * array was sized for throw ArrayIndexOutOfBoundsException.
   */
  protected void addTriangle(Triangle tri)
  {
    Vector3 n = tri.normal;
    float r = tri.color.r;
    // This local g hides the imported class g inside this method.
    float g = tri.color.g;
    float b = tri.color.b;

    vertices[vertexCursor++] = tri.corner1.x;
    vertices[vertexCursor++] = tri.corner1.y;
    vertices[vertexCursor++] = tri.corner1.z;
    vertices[vertexCursor++] = r;
    vertices[vertexCursor++] = g;
    vertices[vertexCursor++] = b;
    vertices[vertexCursor++] = n.x;
    vertices[vertexCursor++] = n.y;
    vertices[vertexCursor++] = n.z;

    vertices[vertexCursor++] = tri.corner2.x;
    vertices[vertexCursor++] = tri.corner2.y;
    vertices[vertexCursor++] = tri.corner2.z;
    vertices[vertexCursor++] = r;
    vertices[vertexCursor++] = g;
    vertices[vertexCursor++] = b;
    vertices[vertexCursor++] = n.x;
    vertices[vertexCursor++] = n.y;
    vertices[vertexCursor++] = n.z;

    vertices[vertexCursor++] = tri.corner3.x;
    vertices[vertexCursor++] = tri.corner3.y;
    vertices[vertexCursor++] = tri.corner3.z;
    vertices[vertexCursor++] = r;
    vertices[vertexCursor++] = g;
    vertices[vertexCursor++] = b;
    vertices[vertexCursor++] = n.x;
    vertices[vertexCursor++] = n.y;
    vertices[vertexCursor++] = n.z;
  }

  /**
   * Disposal happens only when the garbage collector finalizes the object, which runs on the
   * finalizer thread at no fixed time.
   */
  @Override
  public void finalize()
  {
    vertexArray.dispose();
    shader.dispose();
  }

}
