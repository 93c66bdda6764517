/*
 * Turns a regular polygon into a bevelled flat tile. Each side starts as an edge whose corners lie
 * at distance length minus margin from the centre at z 1070, and the edge is moved once toward the
 * centre and downward. The band between the old and new edge, plus a closing triangle toward the
 * centre, gives three triangles per side. The angle of each side comes from arcMode, position
 * supplies only x and y, and every call returns a new list.
 */
package com.britetro.mesh;

import com.badlogic.gdx.math.Vector3;

public class FlatTubeBuilder extends ShapeBuilder {

    private static float steps = 1;
    private static float radius = 30;
    private static float bendFactor = 0.1f;
    private static Vector3 upAxis = new Vector3(0,0,1);

    @Override
    public ObjectList<Triangle> build(float length, Vector3 position, int sides, com.badlogic.gdx.graphics.Color color, ArcMode arcMode, float margin)
    {
        ObjectList<Triangle> triangles = new ObjectList<Triangle>(100);
        // With steps at 1, stepSize is 30 and the inner loop runs once with r2 = 30.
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
                // The first step places the edge on the circle; any later step continues from the
                // bent edge and the lowered centre.
                if (headPoint == null) {
                    center = new Vector3(x, y, 1070.0f);
                    v1 = new Vector3((float)(actualLength*Math.cos(Math.toRadians(angle1))) + x,  (float)(actualLength*Math.sin(Math.toRadians(angle1))) + y,  1070.0f);
                    v2 = new Vector3((float)(actualLength*Math.cos(Math.toRadians(angle2))) + x,  (float)(actualLength*Math.sin(Math.toRadians(angle2))) + y,  1070.0f);
                } else {
                    center = headPoint.cpy();
                    v1 = bent1.cpy();
                    v2 = bent2.cpy();
                }

                // Unit vectors pointing from each corner toward the centre.
                Vector3 centerVector = center.cpy().sub(v1).nor();
                Vector3 headVector = center.cpy().sub(v2).nor();

                // get perpendicular
                Vector3 centerPerpendicular = centerVector.cpy().rotate(upAxis, -90.0f);
                Vector3 headPerpendicular = headVector.cpy().rotate(upAxis, -90.0f);

                // Tilt each inward vector by r2 degrees about its perpendicular, then make z
                // non-positive so the bend always goes down.
                centerVector.rotate(centerPerpendicular, r2);
                headVector.rotate(headPerpendicular, r2);
                if (centerVector.z > 0.0f) centerVector.z *= -1.0f;
                if (headVector.z > 0.0f) headVector.z *= -1.0f;

                // bend around side:
                float bend = bendFactor * v1.dst(v2);

                // Example: 4 sides with NONE and actualLength 500 give v1 (500, 0) and v2 (0,
                // 500), an edge of about 707.1 and a bend of about 70.7.
                bent1 = v1.cpy().add(centerVector.cpy().scl(bend));
                bent2 = v2.cpy().add(headVector.cpy().scl(bend));

                // These two triangles split the quad v1, v2, bent2, bent1 along the diagonal from
                // v1 to bent2.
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

                // The next step's centre keeps its x and y but drops to the bent edge's height.
                headPoint = center.cpy();
                headPoint.z = bent2.z;

                // draw cap at end
                if (s == steps-1) {
                    // With a single step the cap is always emitted, closing the band to the
                    // centre.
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
