// Stand-in for libGDX's application listener, under the short name the code uses.
package com.badlogic.gdx;

public interface c_2
{
  /** Create. */
  void a ();

  /** Resize. */
  void a (int width, int height);

  /** One frame. */
  void b ();

  /** Dispose. */
  void e ();
}
