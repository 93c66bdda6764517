// Stand-in for libGDX's base class of MeshApp, under the short name the code uses; it adds nothing.
package com.badlogic.gdx;

public class b_2
{
}
