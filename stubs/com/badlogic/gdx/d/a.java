// Stand-in for libGDX's request builder.
package com.badlogic.gdx.d;

public class a
{
  private com.badlogic.gdx.l.a request;

  public a a ()
  {
    request = new com.badlogic.gdx.l.a();
    return this;
  }

  public a a (String method)
  {
    request.method = method;
    return this;
  }

  public a b (String url)
  {
    request.url = url;
    return this;
  }

  public com.badlogic.gdx.l.a b ()
  {
    return request;
  }
}
