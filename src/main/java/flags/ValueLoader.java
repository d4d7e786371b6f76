package flags;

/**
 * Loads one value on demand.
 */
public interface ValueLoader {
    Object load();
}
