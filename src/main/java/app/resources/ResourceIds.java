/*
 * Holds a static one-element array of integer resource identifiers.
 */
package app.resources;

public abstract class ResourceIds {
   public static final int[] ad = new int[]{2130903111};
}
