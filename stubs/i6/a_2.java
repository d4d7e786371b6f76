// Stand-in for an event of the component runtime's event bus (minified i6.a_2): outside code that
// can't be had here.
package i6;

public class a_2 {
    public final Object payload;

    public a_2(Object payload) {
        this.payload = payload;
    }
}
