/*
 * A list with a fixed capacity backed by an Object array. The capacity is set in the constructor
 * and never grows, so adding past it throws an index exception. Both addAll methods copy elements
 * into the array with System.arraycopy.
 */
package com.britetro.mesh;

import java.util.ArrayList;
import java.util.HashSet;

public class ObjectList<T>
{
  private Object[] elements;
  private int      size;

  public ObjectList(int size)
  {
    elements = new Object[size];
  }

  public T get(int index)
  {
    // This is an unchecked cast, and the index is not compared with size, so slots past size
    // return stale or null entries.
    return (T) elements[index];
  }

  public void clear()
  {
    // Only size is reset, and old references remain.
    size = 0;
  }

  public void addAll(ObjectList<T> other)
  {
    int addedSize = other.size;
    System.arraycopy(other.elements, 0, elements, size, addedSize);
    size += addedSize;
  }

  public void add(T e)
  {
    elements[size] = e;
    size++;
  }

  public void addAll(HashSet<T> e)
  {
    // The HashSet's iteration order decides where each element lands.
    Object[] elem = new ArrayList<>(e).toArray();
    int addedSize = elem.length;
    System.arraycopy(elem, 0, elements, size, addedSize);

    size += addedSize;
  }

  public int size()
  {
    return size;
  }
}
