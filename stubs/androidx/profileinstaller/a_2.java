// Stand-in for the profile installer's result-callback holder (minified androidx.profileinstaller.a_2):
// outside code that can't be had here.
package androidx.profileinstaller;

public class a_2 {
    /** Receives a result code and its payload. */
    public interface Callback {
        void a(int code, Object payload);
    }

    public final Callback c;

    public a_2(Callback c) {
        this.c = c;
    }
}
