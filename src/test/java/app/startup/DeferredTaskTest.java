/*
 * Checks both kinds of DeferredTask. Kind 0 runs a profile installer after a delay on the main
 * looper. Any other kind records a provider on a holder, or adds the provider's value to the
 * holder's actualSet.
 */
package app.startup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.profileinstaller.ProfileInstallerInitializer;
import com.google.firebase.inject.Provider;
import g6.o_2;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void kind0WritesTheProfileFiveToSixSecondsLater() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new DeferredTask(new ProfileInstallerInitializer(), context, 0).run();
        // At 4999 ms of looper time nothing has been logged yet; one more second takes the clock
        // past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Polls the log up to 100 times, 50 ms apart, before the assertion reads its first entry.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ProfileInstaller").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Installing profile for " + context.getPackageName(),
                ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
    }

    @Test
    public void otherKindQueuesProviderUntilResolvedThenAddsValue() {
        o_2 holder = new o_2();
        Provider<String> provider = () -> "value";
        new DeferredTask(holder, provider, 1).run();
        assertEquals(Set.of(provider), holder.providers);
        holder.actualSet = new HashSet<>();
        // With actualSet now present, the same provider's value is added to it, and providers
        // keeps its single entry.
        new DeferredTask(holder, provider, 1).run();
        assertEquals(Set.of("value"), holder.actualSet);
        assertEquals(1, holder.providers.size());
    }
}
