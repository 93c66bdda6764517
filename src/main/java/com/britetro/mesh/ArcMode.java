/*
 * Picks the angle offset shape builders add to every side: zero, half a side, or ninety degrees.
 */
package com.britetro.mesh;

enum ArcMode {
    NONE,
    HALF,
    PLUS_NINETY
}
