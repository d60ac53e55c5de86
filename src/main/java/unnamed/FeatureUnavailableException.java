package unnamed;

/**
 * Thrown where a feature is not part of this edition.
 */
final class FeatureUnavailableException extends Exception {
}
