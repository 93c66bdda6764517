package com.britetro.mesh;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.h;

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
	private static h axis = new h(0, 0, 1);

	@Override
	public ObjectList<Triangle> build(final float radius, final h position, final int segments, b c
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
		final float px = position.a;
		final float py = position.b;

		for (int seg = 0; seg < segments; seg++) {
			h prev2 = null;
			h prev3 = null;
			h prev4 = null;

			for (int latStep = 0; latStep < latSteps; latStep++) {
				final float latitude = maxLatitude - step * latStep;
				double prevAngle = 0;
				double nextAngle = 0;

				// With 6 segments, each wedge spans 60 degrees. Segment 0 covers 30..90 in HALF
				// mode, 0..60 in NONE and 90..150 in PLUS_NINETY. Any other mode leaves both
				// angles at 0.
				if (arcMode == ArcMode.HALF) {
					double angleStep = 360.0 / (double) segments;
					double halfAngleStep = angleStep / 2f;
					prevAngle = angleStep * seg + halfAngleStep;
					nextAngle = angleStep * (seg + 1) + halfAngleStep;

				} else if (arcMode == ArcMode.NONE) {
					double angleStep = 360.0 / (double) segments;
					prevAngle = angleStep * seg;
					nextAngle = angleStep * (seg + 1);

				} else if (arcMode == ArcMode.PLUS_NINETY) {
					double angleStep = 360.0 / (double) segments;
					double halfAngleStep = 90;
					prevAngle = angleStep * seg + halfAngleStep;
					nextAngle = angleStep * (seg + 1) + halfAngleStep;

				}

				h v1;
				h normal2;
				h normal3;
				h vertex2;
				h vertex3;

				// The first step starts on the ring. Later steps continue from the previous step's
				// outer points.
				if (prev2 == null) {
					final double c2 = Math.cos(Math.toRadians(prevAngle));
					final double s2 = Math.sin(Math.toRadians(prevAngle));
					final double c3 = Math.cos(Math.toRadians(nextAngle));
					final double s3 = Math.sin(Math.toRadians(nextAngle));
					v1 = new h(px, py, 1070.0f);
					vertex2 = new h((float) (c2 * r) + px, (float) (s2 * r) + py, 1070.0f);
					vertex3 = new h((float) (c3 * r) + px, (float) (s3 * r) + py, 1070.0f);
				} else {
					v1 = prev2.a();
					vertex2 = prev3.a();
					vertex3 = prev4.a();
				}

				normal2 = v1.a().c(vertex2).c();
				normal3 = v1.a().c(vertex3).c();

				/*
				 * Now we have two vectors on a plane (the ground / xy-plane),
				 * both pointing towards v1. When we move them upwards, they won't be
				 * on the ground anymore. They will instead make a plane with the vertical
				 * z axis. This vector is normal to that plane.
				 */
				h sphereAxis2 = normal2.a().a(axis, -90.0f);
				h sphereAxis3 = normal3.a().a(axis, -90.0f);

				/*
				 * By rotating the two vectors extending away from the radius of the sphere around the axis we can
				 * find every point on the arc going from top to ground of our sphere and each step is
				 * one step of the latitude.
				 */
				normal2.a(sphereAxis2, latitude);
				normal3.a(sphereAxis3, latitude);

				// Forcing z to zero or below means the 300-unit offset never moves a point upward.
				if (normal2.c>0) normal2.c *= -1;
				if (normal3.c>0) normal3.c *= -1;

				/*
				 * Vectors normal2 and normal3 now contain the direction of the vertical point on the arc.
				 * Multiplying them using the height of the sphere makes them the relative coordinates of that
				 * arc point of the sphere. Adding them to the verts position makes them the
				 * actual coordinates of the arc of our model
				 */
				prev3 = vertex2.a().b(normal2.a().a(300.0f));
				prev4 = vertex3.a().b(normal3.a().a(300.0f));

				Triangle T72 = new Triangle(vertex2.a(), prev4.a(), prev3.a(), c);
				triangles.add(T72);

				Triangle T73 = new Triangle(vertex3.a(), prev4.a(), vertex2.a(), c);
				triangles.add(T73);

				// The apex keeps v1's x and y but takes the height of outer point B.
				prev2 = v1.a();
				prev2.c = prev4.c;

				if (latStep == latSteps - 1) {
					Triangle T7 = new Triangle(prev4.a(), prev3.a(), prev2, c);
					triangles.add(T7);
				}
			}
		}

		return triangles;
	}
}
