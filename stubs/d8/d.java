// Stand-in for the Kotlin runtime's default-constructor marker (minified d8.d): outside code that
// can't be had here. Never instantiated; callers pass null.
package d8;

public final class d {
    private d() {
    }
}
