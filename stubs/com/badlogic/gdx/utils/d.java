// Stand-in for libGDX's runtime exception.
package com.badlogic.gdx.utils;

public class d extends RuntimeException
{
  public d (String message)
  {
    super(message);
  }
}
