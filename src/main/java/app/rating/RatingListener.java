package app.rating;

/**
 * Marks a screen that shows the rating prompt (DetailActivity).
 */
public interface RatingListener {
}
