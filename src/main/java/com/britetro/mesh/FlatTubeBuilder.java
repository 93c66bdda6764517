package com.britetro.mesh;

import com.badlogic.gdx.math.h;

/**
 * For each side, a strip bent from the edge toward the center plus one cap triangle: 2 × steps + 1
 * triangles per side.
 */
public class FlatTubeBuilder extends ShapeBuilder {

    /**
     * One step, so each side yields three triangles and r2 stays at radius.
     */
    private static float steps = 1;
    private static float radius = 30;
    private static float bendFactor = 0.1f;
    private static h upAxis = new h(0,0,1);

    @Override
    public ObjectList<Triangle> build(float length, h position, int sides, com.badlogic.gdx.graphics.b color, ArcMode arcMode, float margin)
    {
        ObjectList<Triangle> triangles2 = new ObjectList<Triangle>(100);
        float stepSize = (radius-0)/steps;
        float actualLength = length - margin;
        float x = position.a;
        float y = position.b;
        for (int i=0; i<sides; i++) {

            h headPoint = null;
            h bent1 = null;
            h bent2 = null;

            // steps is a float; s == steps-1 compares exactly, which holds for whole-number steps.
            for (int s=0; s<steps; s++) {
                float r2 = radius - s * stepSize;
                double angle1;
                double angle2;
                // Corner angles in degrees; with sides = 4, HALF gives 45, 135, 225 and 315, an
                // axis-aligned square, while NONE puts corners on the axes.
                if (arcMode == ArcMode.HALF) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle) + (sideAngle / 2);
                    angle2 = (i + 1) * sideAngle + (sideAngle / 2);
                } else if (arcMode == ArcMode.NONE) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle);
                    angle2 = (i + 1) * sideAngle;
                } else if (arcMode == ArcMode.PLUS_NINETY) {
                    double sideAngle = 360.0 / (double) sides;
                    angle1 = (i * sideAngle) + 90.0;
                    angle2 = (i + 1) * sideAngle + 90.0;
                } else {
                    angle1 = 0.0;
                    angle2 = 0.0;
                }

                h center;
                h v1;
                h v2;
                // The first step starts on a circle of radius length minus margin around position
                // at height 1070; later steps continue from the previous bent edge.
                if (headPoint == null) {
                    center = new h(x, y, 1070.0f);

                    double _actualLength = (double)actualLength;
                    v1 = new h((float)(_actualLength*Math.cos(Math.toRadians(angle1))) + x,  (float)(_actualLength*Math.sin(Math.toRadians(angle1))) + y,  1070.0f);
                    v2 = new h((float)(_actualLength*Math.cos(Math.toRadians(angle2))) + x,  (float)(_actualLength*Math.sin(Math.toRadians(angle2))) + y,  1070.0f);
                } else {
                    center = headPoint.a();
                    v1 = bent1.a();
                    v2 = bent2.a();
                }

                h centerVector = center.a().c(v1).c();
                h headVector = center.a().c(v2).c();

                // get perpendicular
                h centerPerpendicular = centerVector.a().a(upAxis, -90.0f);
                h headPerpendicular = headVector.a().a(upAxis, -90.0f);

                centerVector.a(centerPerpendicular, r2);
                headVector.a(headPerpendicular, r2);
                // Keep the offset's third component at zero or below, whatever direction the
                // perpendicular takes.
                if (centerVector.c > 0.0f) centerVector.c *= -1.0f;
                if (headVector.c > 0.0f) headVector.c *= -1.0f;

                // bend around side:
                float bend = bendFactor * v1.d(v2);

                bent1 = v1.a().b(centerVector.a().a(bend));
                bent2 = v2.a().b(headVector.a().a(bend));

                triangles2.add(new Triangle(
                        v1.a(),
                        bent2.a(),
                        bent1.a(),
                        color
                ));


                triangles2.add(new Triangle(
                        v2.a(),
                        bent2.a(),
                        v1.a(),
                        color
                ));

                // The next step's center shares bent2's height.
                headPoint = center.a();
                headPoint.c = bent2.c;

                // draw cap at end
                if (s == steps-1) {
                    triangles2.add(new Triangle(
                            bent2.a(),
                            bent1.a(),
                            headPoint,
                            color
                    ));
                }
            }
        }

        return triangles2;
    }

}
