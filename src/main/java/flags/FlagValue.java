package flags;

/**
 * A value stored under a key in a Registry.
 */
public interface FlagValue {
}
