// Stand-in for the component runtime's provider (minified k6.a_2): outside code that can't be had
// here.
package k6;

public interface a_2<T> {
    T get();
}
