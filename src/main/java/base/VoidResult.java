package base;

/**
 * The result of a function that returns nothing useful; INSTANCE is its only value.
 */
public enum VoidResult {
    INSTANCE
}
