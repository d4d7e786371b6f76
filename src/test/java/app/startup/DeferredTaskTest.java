package app.startup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.activity.d;
import androidx.profileinstaller.ProfileInstallerInitializer;
import g6.o_2;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import k6.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void kind0PostsProfileWorkFiveToSixSecondsLater() {
        Context context = RuntimeEnvironment.getApplication();
        d.ran.clear();
        new DeferredTask(new ProfileInstallerInitializer(), context, 0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(d.ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, d.ran.size());
        assertSame(context, d.ran.get(0).context);
    }

    @Test
    public void otherKindQueuesProviderUntilResolvedThenAddsValue() {
        o_2 holder = new o_2();
        a_2<String> provider = () -> "value";
        new DeferredTask(holder, provider, 1).run();
        assertEquals(Set.of(provider), holder.a);
        holder.b = new HashSet<>();
        new DeferredTask(holder, provider, 1).run();
        assertEquals(Set.of("value"), holder.b);
        assertEquals(1, holder.a.size());
    }
}
