// Stand-in for libGDX's live wallpaper listener: offsets, icon drops and preview state.
package com.badlogic.gdx.backends.android;

public interface w
{
  void a (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

  void b (int x, int y);

  void a (boolean isPreview);
}
