package com.britetro.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * Builds one wedge per segment from the ring at z 1070, then drops its outer points 300 units per
 * latitude step.
 */
public class SphereSegmentBuilder extends ShapeBuilder {

	/**
	 * With one step, the inner loop runs once at latitude 89.99, and the closing triangle is added
	 * on that pass.
	 */
	static private float latSteps = 1;
	private static float maxLatitude = 89.99f;
	private static Vector3 axis = new Vector3(0, 0, 1);

	@Override
	public ObjectList<Triangle> build(final float radius, final Vector3 position, final int segments, Color c
			, final ArcMode arcMode, final float split) {

		ObjectList<Triangle> triangles = new ObjectList<>(100);
		final float step = (maxLatitude - 0.0f) / latSteps;
		float r = radius;
		// A nonzero split shrinks the radius: radius 1000 with split 50 gives 950. A negative
		// split enlarges it.
		if (!(split == 0)) {
			r = radius - split;
		}

		// Only x and y of position are used.
		final float px = position.x;
		final float py = position.y;

		for (int seg = 0; seg < segments; seg++) {
			Vector3 prev2 = null;
			Vector3 prev3 = null;
			Vector3 prev4 = null;

			for (int latStep = 0; latStep < latSteps; latStep++) {
				final float latitude = maxLatitude - step * latStep;
				double prevAngle = 0;
				double nextAngle = 0;

				// With 6 segments, each wedge spans 60 degrees. Segment 0 covers 30..90 in HALF
				// mode, 0..60 in NONE and 90..150 in PLUS_NINETY. Any other mode leaves both
				// angles at 0.
				if (arcMode == ArcMode.HALF) {
					double angleStep = 360.0 / segments;
					double halfAngleStep = angleStep / 2f;
					prevAngle = angleStep * seg + halfAngleStep;
					nextAngle = angleStep * (seg + 1) + halfAngleStep;

				} else if (arcMode == ArcMode.NONE) {
					double angleStep = 360.0 / segments;
					prevAngle = angleStep * seg;
					nextAngle = angleStep * (seg + 1);

				} else if (arcMode == ArcMode.PLUS_NINETY) {
					double angleStep = 360.0 / segments;
					double halfAngleStep = 90;
					prevAngle = angleStep * seg + halfAngleStep;
					nextAngle = angleStep * (seg + 1) + halfAngleStep;

				}

				Vector3 v1;
				Vector3 normal2;
				Vector3 normal3;
				Vector3 vertex2;
				Vector3 vertex3;

				// The first step starts on the ring. Later steps continue from the previous step's
				// outer points.
				if (prev2 == null) {
					final double c2 = Math.cos(Math.toRadians(prevAngle));
					final double s2 = Math.sin(Math.toRadians(prevAngle));
					final double c3 = Math.cos(Math.toRadians(nextAngle));
					final double s3 = Math.sin(Math.toRadians(nextAngle));
					v1 = new Vector3(px, py, 1070.0f);
					vertex2 = new Vector3((float) (c2 * r) + px, (float) (s2 * r) + py, 1070.0f);
					vertex3 = new Vector3((float) (c3 * r) + px, (float) (s3 * r) + py, 1070.0f);
				} else {
					v1 = prev2.cpy();
					vertex2 = prev3.cpy();
					vertex3 = prev4.cpy();
				}

				normal2 = v1.cpy().sub(vertex2).nor();
				normal3 = v1.cpy().sub(vertex3).nor();

				/*
				 * Now we have two vectors on a plane (the ground / xy-plane),
				 * both pointing towards v1. When we move them upwards, they won't be
				 * on the ground anymore. They will instead make a plane with the vertical
				 * z axis. This vector is normal to that plane.
				 */
				Vector3 sphereAxis2 = normal2.cpy().rotate(axis, -90.0f);
				Vector3 sphereAxis3 = normal3.cpy().rotate(axis, -90.0f);

				/*
				 * By rotating the two vectors extending away from the radius of the sphere around the axis we can
				 * find every point on the arc going from top to ground of our sphere and each step is
				 * one step of the latitude.
				 */
				normal2.rotate(sphereAxis2, latitude);
				normal3.rotate(sphereAxis3, latitude);

				// Forcing z to zero or below means the 300-unit offset never moves a point upward.
				if (normal2.z>0) normal2.z *= -1;
				if (normal3.z>0) normal3.z *= -1;

				/*
				 * Vectors normal2 and normal3 now contain the direction of the vertical point on the arc.
				 * Multiplying them using the height of the sphere makes them the relative coordinates of that
				 * arc point of the sphere. Adding them to the verts position makes them the
				 * actual coordinates of the arc of our model
				 */
				prev3 = vertex2.cpy().add(normal2.cpy().scl(300.0f));
				prev4 = vertex3.cpy().add(normal3.cpy().scl(300.0f));

				Triangle sideA = new Triangle(vertex2.cpy(), prev4.cpy(), prev3.cpy(), c);
				triangles.add(sideA);

				Triangle sideB = new Triangle(vertex3.cpy(), prev4.cpy(), vertex2.cpy(), c);
				triangles.add(sideB);

				// The apex keeps v1's x and y but takes the height of outer point B.
				prev2 = v1.cpy();
				prev2.z = prev4.z;

				if (latStep == latSteps - 1) {
					Triangle cap = new Triangle(prev4.cpy(), prev3.cpy(), prev2, c);
					triangles.add(cap);
				}
			}
		}

		return triangles;
	}
}
