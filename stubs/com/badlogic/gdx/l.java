// Stand-in for libGDX's net: sends a request with HttpURLConnection on a background thread.
package com.badlogic.gdx;

import java.net.HttpURLConnection;
import java.net.URL;

public class l
{
  /** A request: method, address and timeout in milliseconds. */
  public static class a
  {
    public String method;
    public String url;
    public int timeout;

    public void a (int milliseconds)
    {
      timeout = milliseconds;
    }
  }

  /** A response: its HTTP status. */
  public static class b
  {
    public final int status;

    public b (int status)
    {
      this.status = status;
    }
  }

  public interface c
  {
    void a (b response);

    void a (Throwable failure);
  }

  public void a (final a request, final c listener)
  {
    new Thread(new Runnable() {
      @Override
      public void run ()
      {
        try
        {
          HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
          connection.setRequestMethod(request.method);
          connection.setConnectTimeout(request.timeout);
          connection.setReadTimeout(request.timeout);
          int status = connection.getResponseCode();
          connection.disconnect();
          listener.a(new b(status));
        }
        catch (Exception failure)
        {
          listener.a(failure);
        }
      }
    }).start();
  }
}
