/*
 * Keeps the shared base colour and makes random colours by named scheme, returned as HSL or
 * converted to RGB. setBaseColor switches current, which the generators use for tiles that get no
 * sampled colour. randomColor finds the scheme in three name lists: time schemes take the local
 * time of day as their starting hue, fixed schemes pick among set colours, and hue schemes draw
 * from one sixth of the hue wheel.
 */
package com.britetro.mesh;

import java.util.Calendar;
import java.util.Random;

public class Palette {
	public static final float[] DARK_GRAY = { 0.15f, 0.15f, 0.15f };
	public static final float[] MID_GRAY = { 0.5f, 0.5f, 0.5f };
	public static final float[] WHITE = { 1.0f, 1.0f, 1.0f };
	/**
	 * This holds a reference to a constant array, so writing into current would change that
	 * constant too.
	 */
	public static float[] current = DARK_GRAY;
	private static Random random = new Random();
	private static String[] timeSchemes = { "time", "timetripod", "timebipod" };
	private static String[] fixedSchemes = { "bluereddiscrete", "redgreenblue", "beach", "goldsilverbronze", "fluro", "all" };
	private static String[] hueSchemes = { "redyellow", "yellowgreen", "greencyan", "cyanblue", "bluemagenta", "magentared" };

	private static float timeOfDay() {
		Calendar cal = Calendar.getInstance();
		int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		Long millis = cal.getTimeInMillis() + offset;
		// A day has 86,400,000 ms, so dividing by 864,000 counts hundredths of a day, and modulo
		// 100 keeps only today's count; this gives 0.00 to 0.99, for example 0.5 at local noon.
		return (float) ((millis / 864_000) % 100) / 100f;
	}

	/**
	 * Any name other than these three leaves current unchanged, and a null name throws.
	 */
	public static void setBaseColor(String color) {
		if (color.equals("white")) {
			current = WHITE;
		}
		if (color.equals("gray")) {
			current = MID_GRAY;
		}
		if (color.equals("black")) {
			current = DARK_GRAY;
		}
	}

	private static boolean contains(String[] col, String val) {
		for (int i = 0; i < col.length; i++) {
			if (col[i].equals(val)) { return true; }
		}
		return false;
	}

	/**
	 * The hue is wrapped into 0..1 before conversion, so -0.25 becomes 0.75; lightness is fixed at
	 * 0.65625.
	 */
	public static float[] hueColor(float val) {
		while (val < 0.0f) {
			val += 1.0f;
		}
		while (val > 1.0f) {
			val -= 1.0f;
		}
		return hslToRgb(val, 0.99f, 0.65625f);
	}

	private static float[] hslToRgb(float h, float s, float l) {
		float r, g, b;
		if (s == 0f) {
			r = g = b = l;
		} else {
			// For h 0, s 0.99 and l 0.5, q is 0.995 and p is 0.005, which gives red (0.995, 0.005,
			// 0.005).
			float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
			float p = 2 * l - q;
			r = hueToChannel(p, q, h + 1f / 3f);
			g = hueToChannel(p, q, h);
			b = hueToChannel(p, q, h - 1f / 3f);
		}
		return new float[] { r, g, b };
	}

	private static float hueToChannel(float p, float q, float t) {
		// Wraps the shifted hue once into 0..1, then reads the piecewise-linear ramp between p and
		// q.
		if (t < 0f) {
			t += 1f;
		}
		if (t > 1f) {
			t -= 1f;
		}
		if (t < 1f / 6f) {
			return p + (q - p) * 6f * t;
		}
		if (t < 1f / 2f) {
			return q;
		}
		if (t < 2f / 3f) {
			return p + (q - p) * (2f / 3f - t) * 6f;
		}
		return p;
	}

	public static float[] randomColor(String scheme, boolean hslResult) {
		float h, s, l;
		if (contains(timeSchemes, scheme)) {
			if (scheme.equals("time")) {
				// Spreads the hue up to a third of the wheel ahead of the time hue, wrapping past
				// 1.
				h = timeOfDay() + random.nextFloat() * 0.33f;
				if (h > 1f) {
					h -= 1f;
				}
				s = 0.99f;
				l = 0.5f;

				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("timetripod")) {
				h = timeOfDay() + random.nextFloat() * 0.05f;
				int pod = random.nextInt(3);
				h += pod == 1 ? 0.33f : 0f;
				h += pod == 2 ? 0.66f : 0f;
				if (h > 1f) {
					h -= 1f;
				}

				s = 0.99f;
				l = 0.5f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("timebipod")) {
				h = timeOfDay() + random.nextFloat() * 0.05f;
				h += random.nextInt(2) == 1 ? 0.5f : 0f;
				if (h > 1f) {
					h -= 1f;
				}

				s = 0.99f;
				l = 0.5f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			}
		} else if (contains(fixedSchemes, scheme)) {
			if (scheme.equals("redgreenblue")) {
				int col = random.nextInt(3);
				h = col == 0 ? 0f : col == 1 ? 0.33f : 0.66f;
				s = 0.99f;
				l = 0.5f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("bluereddiscrete")) {
				boolean blue = random.nextInt(2) == 0;
				h = blue ? 0.66f : 0f;
				s = 0.99f;
				l = 0.5f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("beach")) {
				if (random.nextInt(2) == 0) { // Sky
					// Sky hues range from 0.46 up to 0.66; beach keeps hue 0.16 and varies
					// lightness from 0.5 to 0.9.
					h = 0.66f + random.nextFloat() * -0.2f;
					s = 0.99f;
					l = 0.5f;
				} else { // Beach
					h = 0.16f;
					s = 0.99f;
					l = 0.5f + random.nextFloat() * 0.4f;
				}
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("goldsilverbronze")) {
				int col = random.nextInt(3);
				h = col == 0 ? 0.138f : col == 1 ? 0f : 0.075f;
				s = col == 0 ? 0.99f : col == 1 ? 0f : 0.64f;
				l = col == 0 ? 0.5f : col == 1 ? 0.85f : 0.69f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			} else if (scheme.equals("fluro")) {
				int col = random.nextInt(4);
				h = col == 0 ? 0.1665f : col == 1 ? 0.333f : col == 2 ? 0.08325f : 0.825f;
				s = col == 3 ? 0.8f : 1.0f;
				l = col == 0 ? 0.5f : col == 1 ? 0.5f : col == 2 ? 0.5f : 0.64f;
				if (hslResult) { return new float[] { h, s, l }; }
				return hslToRgb(h, s, l);
			}
		} else if (contains(hueSchemes, scheme)) {
			// magentared takes the final default offset; each scheme then covers one sixth of the
			// wheel from its offset, with saturation 0.5 to 1 and lightness 0.33 to 0.66.
			float offset = scheme.equals("redyellow") ? 0f : scheme.equals("yellowgreen") ? 0.16666667f : scheme.equals("greencyan") ? 0.33333334f : scheme.equals("cyanblue") ? 0.5f
					: scheme.equals("bluemagenta") ? 0.6666667f : 0.8333334f;
			h = offset + random.nextFloat() * 0.16666667f;
			s = 0.5f + random.nextFloat() * 0.5f;
			l = 0.33f + random.nextFloat() * 0.33f;
			if (hslResult) { return new float[] { h, s, l }; }
			return hslToRgb(h, s, l);
		}
		// Reached when the name matches no branch, so callers get null.
		return null;
	}
}
