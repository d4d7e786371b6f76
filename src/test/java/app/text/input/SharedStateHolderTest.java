/*
 * Exercises SharedStateHolder, which takes a different role depending on the constructor used.
 * Those roles are binding SQL arguments, a settings lookup cached until its content URI reports a
 * change, an exclusive named lock, applying edit commands to a stored text value, finding string
 * resources by name, removing ripples from two maps, appending to a registry copy, finishing a job
 * service and returning keyboard actions. Each test builds the holder for one role and watches it
 * through a recording fake, a Robolectric content provider or service, or the fields state and
 * extra.
 */
package app.text.input;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.compose.material.ripple.RippleHostKey;
import androidx.compose.material.ripple.RippleHostView;

import com.yandex.metrica.ConfigurationJobService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import editing.EditCommand;
import editing.TextFieldValue;
import flags.FlagValue;
import flags.SettingsCache;
import flags.SettingsReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import shared.Registry;
import sqlite.StatementBinder;
import util.PackedValues;

@RunWith(RobolectricTestRunner.class)
public class SharedStateHolderTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindsEachArgumentType() {
        List<String> bound = new ArrayList<>();
        // Each bind is logged as index and value, so order, the 1-based index and the chosen bind
        // method all show in one list.
        StatementBinder binder = new StatementBinder() {
            public void bindNull(int i) { bound.add(i + ":null"); }
            public void bindLong(int i, long v) { bound.add(i + ":" + v); }
            public void bindDouble(int i, double v) { bound.add(i + ":" + v + "d"); }
            public void bindString(int i, String v) { bound.add(i + ":'" + v + "'"); }
            public void bindBlob(int i, byte[] v) { bound.add(i + ":blob" + v.length); }
        };
        // Expected mapping: null binds null, byte[] binds a blob, float and double bind as double
        // (1.5f widens exactly to 1.5), long, int, short and byte bind as long, and booleans bind
        // as 1 and 0.
        Object[] args = { null, new byte[2], 1.5f, 2.5, 3L, 4, (short)5, (byte)6, "s", true, false };
        new SharedStateHolder("select ?", args).bindTo(binder);
        assertEquals(List.of("1:null", "2:blob2", "3:1.5d", "4:2.5d", "5:3", "6:4", "7:5", "8:6", "9:'s'", "10:1", "11:0"), bound);
        // Built from the query alone, the holder binds nothing, so the list keeps its 11 entries.
        new SharedStateHolder("select 1").bindTo(binder);
        assertEquals(11, bound.size());
        try {
            // A Character is not a bindable type, so binding throws with the value and its 1-based
            // index in the message.
            new SharedStateHolder("q", new Object[] { 1, 'c' }).bindTo(binder);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Cannot bind c at index 2"));
        }
    }

    @Test
    public void settingsAreCachedUntilInvalidated() {
        // One-element arrays let the provider lambda change the count and the answer.
        int[] queries = { 0 };
        String[] value = { "v1" };
        // Registering the provider under the cache URI's authority routes the settings reader's
        // queries to it.
        Robolectric.setupContentProvider(Provider.class, SettingsCache.CONTENT_URI.getAuthority());
        Provider.answer = key -> { queries[0]++; return key.equals("k") ? value[0] : null; };
        // The cache is static, so the test clears it first to avoid values left by another test.
        SettingsCache.values = null;
        SharedStateHolder k = new SharedStateHolder(new SettingsReader(context), "k");
        SharedStateHolder missing = new SharedStateHolder(new SettingsReader(context), "none");
        // The first two loads query once each; after the value changes, both loads are served from
        // the cache, including the null for the absent key, so the count stays at 2.
        assertEquals("v1", k.load());
        assertNull(missing.load());
        value[0] = "v2";
        assertEquals("v1", k.load());
        assertNull(missing.load());
        assertEquals(2, queries[0]);
        // A change notification on the cache URI drops the cached values, so the next load queries
        // again, sees v2 and raises the count to 3.
        context.getContentResolver().notifyChange(SettingsCache.CONTENT_URI, null);
        assertEquals("v2", k.load());
        assertEquals(3, queries[0]);
    }

    /**
     * Answers each query with a key and value cursor that has one row when answer yields a value
     * and no rows otherwise; answer is static because Robolectric creates the provider instance
     * itself.
     */
    public static class Provider extends ContentProvider {
        static java.util.function.Function<String, String> answer;

        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "key", "value" });
            String v = answer.apply(args[0]);
            if (v != null) {
                cursor.addRow(new Object[] { args[0], v });
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fileLockIsExclusiveUntilReleased() {
        // A second acquire of the same name yields null while the first holder keeps the lock, and
        // after releaseLock the name can be acquired again.
        SharedStateHolder lock = SharedStateHolder.acquire(context, "lock");
        assertNotNull(lock);
        assertNull(SharedStateHolder.acquire(context, "lock"));
        lock.releaseLock();
        assertNotNull(SharedStateHolder.acquire(context, "lock"));
    }

    @Test
    public void appliesEditCommandsInOrder() {
        SharedStateHolder holder = new SharedStateHolder(2);
        // The commands run in list order on one buffer: the insert leaves the cursor at 5, then
        // the composition covers 1 to 3, and the resulting value is also stored as state.
        EditCommand insert = buffer -> buffer.replace(0, 0, "hello");
        EditCommand compose = buffer -> buffer.setComposition(1, 3);
        TextFieldValue value = holder.applyEditCommands(List.of(insert, compose));
        assertSame(value, holder.state);
        assertEquals("hello", value.text.text);
        assertEquals(PackedValues.textRange(5, 5), value.selection);
        assertEquals(PackedValues.textRange(1, 3), value.composition.packedValue);
        // A second batch starts from the stored "hello", so it yields "hellohello", and its value
        // has a null composition.
        assertNull(holder.applyEditCommands(List.of(insert)).composition);
        assertEquals("hellohello", ((TextFieldValue)holder.state).text.text);
    }

    @Test
    public void looksUpStringsByName() {
        // Names resolve against the context's string resources; an unknown name returns null
        // instead of throwing.
        SharedStateHolder strings = new SharedStateHolder(context);
        assertEquals(context.getString(com.adapty.R.string.common_google_play_services_unknown_issue),
                strings.getStringByName("common_google_play_services_unknown_issue"));
        assertNull(strings.getStringByName("no_such_string"));
    }

    @Test
    public void smallerRoles() {
        // ripple removal: the host's entry goes too, and a ripple without host is still removed
        SharedStateHolder ripples = new SharedStateHolder(1);
        // One ripple has a host with a reverse entry in extra; the other maps to null.
        RippleHostKey ripple = () -> {}, lone = () -> {};
        RippleHostView host = new RippleHostView(context);
        ((Map)ripples.state).put(ripple, host);
        ((Map)ripples.state).put(lone, null);
        ((Map)ripples.extra).put(host, ripple);
        ripples.removeRipple(ripple);
        ripples.removeRipple(lone);
        assertTrue(((Map)ripples.state).isEmpty() && ((Map)ripples.extra).isEmpty());
        // registry append works on a copy
        Registry registry = new Registry();
        // Appending stores the flag under the holder's key and marks that key true in
        // explicitKeys, and the original registry stays empty.
        FlagValue flag = new FlagValue() {};
        Registry appended = new SharedStateHolder("key", registry, null).append(flag);
        assertSame(flag, appended.get("key"));
        assertEquals(true, appended.explicitKeys.get("key"));
        assertTrue(registry.isEmpty());
        // job finished
        ConfigurationJobService service = Robolectric.setupService(Job.class);
        // finishJob reports completion to the service, which Robolectric's shadow records.
        new SharedStateHolder(null, service).finishJob();
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
        // keyboard actions
        assertSame(KeyboardActions.Default, new SharedStateHolder((Object)KeyboardActions.Default).getKeyboardActions());
        assertThrows(kotlin.UninitializedPropertyAccessException.class, () -> new SharedStateHolder((Object)null).getKeyboardActions());
    }

    /**
     * A minimal concrete subclass so that Robolectric can build the service.
     */
    public static class Job extends ConfigurationJobService {
        public boolean onStartJob(android.app.job.JobParameters p) { return false; }
        public boolean onStopJob(android.app.job.JobParameters p) { return false; }
    }
}
