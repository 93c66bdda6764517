/*
 * Abstract colour source; subclasses return a float triple that callers read as red, green, blue
 * for a grid position.
 */
package com.britetro.mesh;

public abstract class ColorMap {
	protected float[][] samples = new float[100][3];
	protected String name;
	protected Grid attribute;

	public ColorMap(String name) {
		this.name = name;
	}

	public abstract float[] sample(float sampleX, float sampleY);
}
