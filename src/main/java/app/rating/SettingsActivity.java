package app.rating;

/**
 * Marks a host of the rate dialog that may start Play's in-app review (DetailActivity).
 */
public interface SettingsActivity {
}
