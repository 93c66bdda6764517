// Stand-in for libGDX's shader program: there is no GPU here, so it keeps its two sources, counts as
// compiled when both are non-empty and finds only the uniforms they declare.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class j
{
  public static boolean pedantic = true;
  public final String vertex;
  public final String fragment;
  private final List<String> uniforms = new ArrayList<>();

  public j (String vertex, String fragment)
  {
    this.vertex = vertex;
    this.fragment = fragment;
  }

  public String getLog ()
  {
    return isCompiled() ? "" : "empty shader source";
  }

  public boolean isCompiled ()
  {
    return vertex != null && !vertex.isEmpty() && fragment != null && !fragment.isEmpty();
  }

  /** The uniform's location, or -1 when neither source declares it. */
  public int getUniformLocation (String name)
  {
    Pattern declared = Pattern.compile("uniform[^;]*\\b" + Pattern.quote(name) + "\\s*;");
    if (!declared.matcher(vertex).find() && !declared.matcher(fragment).find()) return -1;
    if (!uniforms.contains(name)) uniforms.add(name);
    return uniforms.indexOf(name);
  }

  public void begin ()
  {
  }

  public void end ()
  {
  }

  public void dispose ()
  {
  }

  public void setUniform3fv (int location, float[] values, int offset, int length)
  {
  }

  public void setUniformMatrix (int location, Matrix4 matrix)
  {
  }
}
