/*
 * A mutable static switch; changing it affects every later reader.
 */
package config;

/** Switches read by the main list; grouped display is on. */
public final class Flags {
    public static boolean groupingEnabled = true;
}
