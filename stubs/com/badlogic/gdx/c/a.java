// Stand-in for libGDX's file handle: an asset read through the AssetManager, or a file on disk.
package com.badlogic.gdx.c;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class a
{
  private final AssetManager assets;
  private final File file;

  /** assets is null for a file on disk. */
  public a (AssetManager assets, String path)
  {
    this.assets = assets;
    file = new File(path);
  }

  public a[] b ()
  {
    File[] children = file.listFiles();
    a[] handles = new a[children == null ? 0 : children.length];
    for (int i = 0; i < handles.length; i++)
    {
      handles[i] = new a(null, children[i].getPath());
    }
    return handles;
  }

  public boolean c ()
  {
    return file.isDirectory();
  }

  public String h ()
  {
    return file.getName();
  }

  /** The text after the last dot of the name, or "". */
  public String i ()
  {
    String name = h();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  public String j ()
  {
    try (InputStream in = assets != null ? assets.open(file.getPath()) : new FileInputStream(file))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException ex)
    {
      throw new com.badlogic.gdx.utils.GdxRuntimeException("cannot read " + file + ": " + ex);
    }
  }
}
