package com.britetro.mesh;

/**
 * Results returned by one generate() call are emptied by the next, so callers must consume or copy
 * them first.
 */
public class SharedTriangles
{
    public static ObjectList<Triangle> triangles = new ObjectList<Triangle>(1000*1000);   // shared by the field generators, cleared before each use
}
