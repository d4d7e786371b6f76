// Stand-in for the component runtime's lazily resolved set (minified g6.o_2; firebase-components
// keeps its LazySet package-private): outside code that can't be had here. Callers lock on it
// while reading or adding.
package g6;

import java.util.HashSet;
import java.util.Set;

public class o_2 {
    /** Providers queued until the set is resolved. */
    public final Set<Object> providers = new HashSet<>();
    /** The resolved set, or null while unresolved. */
    public Set<Object> actualSet;
}
