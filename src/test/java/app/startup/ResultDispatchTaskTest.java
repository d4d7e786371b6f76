/*
 * Checks that running a ResultDispatchTask built from an a_2 around a DiagnosticsCallback, with
 * code 2 and payload "p", delivers exactly that pair once to onResultReceived and nothing else.
 */
package app.startup;

import static org.junit.Assert.assertEquals;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.a_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ResultDispatchTaskTest {
    @Test
    public void handsCodeAndPayloadToCallback() {
        List<Object> got = new ArrayList<>();
        Runnable task = new ResultDispatchTask(new a_2(new ProfileInstaller.DiagnosticsCallback() {
            public void onResultReceived(int code, Object payload) { got.add(List.of(code, payload)); }
            public void onDiagnosticReceived(int code, Object payload) { }
        }), 2, "p");
        task.run();
        assertEquals(List.of(List.of(2, "p")), got);
    }
}
