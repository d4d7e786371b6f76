package flags;

import shared.Registry;

/**
 * Adds a value to a registry, giving back the registry that holds it.
 */
public interface EntryAppender {
    Registry append(FlagValue value);
}
