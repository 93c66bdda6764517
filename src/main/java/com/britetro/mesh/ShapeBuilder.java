package com.britetro.mesh;

import com.badlogic.gdx.math.h;

public abstract class ShapeBuilder {

    /**
     * Callers append the returned list, and HexFieldGenerator transforms it in place.
     */
    public abstract ObjectList<Triangle> build(float length, h position, int sides, com.badlogic.gdx.graphics.b color, ArcMode arcMode, float margin);

}
