/*
 * An empty HashMap subclass with a no-argument constructor and no added behavior.
 */
package app.flags;

import java.util.HashMap;

public final class CountryNameMap extends HashMap {
  public CountryNameMap() {
  }
}
