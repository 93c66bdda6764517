// Stand-in for libGDX's Android live wallpaper service. There is no GPU or EGL here: it loads
// libGDX's native library as the real service does, sets up the app, graphics, files, net and GL
// entry points, and runs the listener's frames on the main looper while the wallpaper is visible.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.g;
import com.badlogic.gdx.h;
import com.badlogic.gdx.net.NetJavaImpl;

public class o extends WallpaperService
{
  static
  {
    com.badlogic.gdx.utils.GdxNativesLoader.load();
  }

  private ApplicationListener listener;

  @Override
  public void onCreate ()
  {
    super.onCreate();
    onCreateApplication();
  }

  /** Hook for subclasses, called from onCreate. */
  public void onCreateApplication ()
  {
  }

  public void initialize (ApplicationListener listener, AndroidApplicationConfiguration config)
  {
    this.listener = listener;
    g.app = new com.badlogic.gdx.a(this);
    g.graphics = new h();
    g.files = new DefaultAndroidFiles(getAssets(), this, false);
    g.net = new NetJavaImpl();
    g.gl = new com.badlogic.gdx.graphics.f();
  }

  @Override
  public Engine onCreateEngine ()
  {
    return new Engine() {
      private final Handler handler = new Handler(Looper.getMainLooper());
      private boolean created;
      private final Runnable frame = new Runnable() {
        @Override
        public void run ()
        {
          g.graphics.frame();
          listener.render();
          handler.postDelayed(this, 1);
        }
      };

      @Override
      public void onSurfaceChanged (SurfaceHolder holder, int format, int width, int height)
      {
        g.graphics.width = width;
        g.graphics.height = height;
        if (!created) listener.create();
        created = true;
        listener.resize(width, height);
      }

      @Override
      public void onVisibilityChanged (boolean visible)
      {
        handler.removeCallbacks(frame);
        if (visible)
        {
          g.graphics.frame();
          handler.post(frame);
        }
      }

      @Override
      public void onDestroy ()
      {
        handler.removeCallbacks(frame);
        listener.dispose();
      }
    };
  }
}
