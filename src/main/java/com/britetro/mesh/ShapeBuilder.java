/*
 * Base for builders that turn one polygon description into a new triangle list.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public abstract class ShapeBuilder {

    public abstract ObjectList<Triangle> build(float length, Vector3 position, int sides, com.badlogic.gdx.graphics.Color color, ArcMode arcMode, float margin);

}
