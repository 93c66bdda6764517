/*
 * Bends each polygon side into a curved bevel over eight steps. Each step tilts the inward
 * direction by a smaller angle, moves the edge down and in by 1.25% of its current length, and
 * adds two triangles. After the last step a cap triangle closes the bevel toward the centre. Each
 * side therefore yields 17 triangles, 51 for a three-sided shape, and every call returns a new
 * list.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class RoundTubeBuilder extends ShapeBuilder {

    private static float steps = 8;
    private static float radius = 30;
    private static float bendFactor = 0.0125f;
    private static Vector3 upAxis = new Vector3(0,0,1);

    @Override
    public ObjectList<Triangle> build(float length, Vector3 position, int sides, com.badlogic.gdx.graphics.Color color, ArcMode arcMode, float margin)
    {
        ObjectList<Triangle> triangles = new ObjectList<Triangle>(500);
        // stepSize is 30 / 8 = 3.75, so r2 runs 30, 26.25, ..., 3.75 degrees across the eight
        // steps.
        float stepSize = (radius-0)/steps;
        float actualLength = length - margin;
        float x = position.x;
        float y = position.y;
        for (int i=0; i<sides; i++) {

            Vector3 headPoint = null;
            Vector3 bent1 = null;
            Vector3 bent2 = null;

            for (int s=0; s<steps; s++) {
                float r2 = radius - s * stepSize;
                double angle1;
                double angle2;
                // For 4 sides, NONE starts the sides at 0, 90, 180 and 270 degrees, HALF at 45,
                // 135 and onward, and PLUS_NINETY at 90, 180 and onward; a null arcMode reaches
                // the last branch and gets both angles 0.
                if (arcMode == ArcMode.HALF) {
                    double sideAngle = 360.0 / sides;
                    angle1 = (i * sideAngle) + (sideAngle / 2);
                    angle2 = (i + 1) * sideAngle + (sideAngle / 2);
                } else if (arcMode == ArcMode.NONE) {
                    double sideAngle = 360.0 / sides;
                    angle1 = (i * sideAngle);
                    angle2 = (i + 1) * sideAngle;
                } else if (arcMode == ArcMode.PLUS_NINETY) {
                    double sideAngle = 360.0 / sides;
                    angle1 = (i * sideAngle) + 90.0;
                    angle2 = (i + 1) * sideAngle + 90.0;
                } else {
                    angle1 = 0.0;
                    angle2 = 0.0;
                }

                Vector3 center;
                Vector3 v1;
                Vector3 v2;
                if (headPoint == null) {
                    center = new Vector3(x, y, 1070.0f);
                    v1 = new Vector3((float)(actualLength*Math.cos(Math.toRadians(angle1))) + x,  (float)(actualLength*Math.sin(Math.toRadians(angle1))) + y,  1070.0f);
                    v2 = new Vector3((float)(actualLength*Math.cos(Math.toRadians(angle2))) + x,  (float)(actualLength*Math.sin(Math.toRadians(angle2))) + y,  1070.0f);
                } else {
                    center = headPoint.cpy();
                    v1 = bent1.cpy();
                    v2 = bent2.cpy();
                }

                Vector3 centerVector = center.cpy().sub(v1).nor();
                Vector3 headVector = center.cpy().sub(v2).nor();

                // get perpendicular
                Vector3 centerPerpendicular = centerVector.cpy().rotate(upAxis, -90.0f);
                Vector3 headPerpendicular = headVector.cpy().rotate(upAxis, -90.0f);

                centerVector.rotate(centerPerpendicular, r2);
                headVector.rotate(headPerpendicular, r2);
                // Forcing z down keeps every step bending below the previous edge.
                if (centerVector.z > 0.0f) centerVector.z *= -1.0f;
                if (headVector.z > 0.0f) headVector.z *= -1.0f;

                // bend around side:
                float bend = bendFactor * v1.dst(v2);

                // The bend is 0.0125 times the current edge length, so an 800-unit edge moves 10
                // units.
                bent1 = v1.cpy().add(centerVector.cpy().scl(bend));
                bent2 = v2.cpy().add(headVector.cpy().scl(bend));

                triangles.add(new Triangle(
                        v1.cpy(),
                        bent2.cpy(),
                        bent1.cpy(),
                        color
                ));


                triangles.add(new Triangle(
                        v2.cpy(),
                        bent2.cpy(),
                        v1.cpy(),
                        color
                ));

                // The centre keeps its x and y but drops to bent2's height, so the next step's
                // inward vectors aim at a centre level with the new edge.
                headPoint = center.cpy();
                headPoint.z = bent2.z;

                // draw cap at end
                if (s == steps-1) {
                    // The cap is added only after the eighth step, joining the final edge to the
                    // lowered centre.
                    triangles.add(new Triangle(
                            bent2.cpy(),
                            bent1.cpy(),
                            headPoint,
                            color
                    ));
                }
            }
        }

        return triangles;
    }

}
