// Stand-in for the profile installer's profile writer (minified androidx.profileinstaller.a_2; the
// real DeviceProfileWriter keeps its diagnostics callback private): outside code that can't be had
// here.
package androidx.profileinstaller;

public class a_2 {
    /** Receives the writer's result codes and their payloads. */
    public final ProfileInstaller.DiagnosticsCallback diagnostics;

    public a_2(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.diagnostics = diagnostics;
    }
}
