package app.resources;

/**
 * Holds a single resource id, so index 0 is the only valid position.
 */
public abstract class ResourceIds {
   public static final int[] ids = new int[]{2130903111};
}
