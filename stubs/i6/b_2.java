// Stand-in for an event handler of the component runtime's event bus (minified i6.b_2): outside
// code that can't be had here.
package i6;

public interface b_2 {
    void a(a_2 event);
}
