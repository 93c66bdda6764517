/*
 * A grid of doubles that update refreshes and getGrid reads.
 */
package com.britetro.mesh;

public interface Grid {
	void update();

	double[][] getGrid();

}
