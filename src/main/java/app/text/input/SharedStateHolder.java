/*
 * A pair of untyped slots, state and extra, reused for unrelated roles chosen by the constructor
 * or factory that built the instance. The roles are text field editing state, two ripple maps, a
 * query string with bind arguments, a settings lookup, a flag registry entry, a resource lookup, a
 * file lock, and a finished job. Each method casts the slots to the types its role expects.
 * Calling a method on an instance built for another role can therefore fail with
 * ClassCastException or NullPointerException.
 */
package app.text.input;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import androidx.compose.material.ripple.RippleHostKey;
import androidx.compose.material.ripple.RippleHostView;

import com.adapty.R;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.impl.ob.l6_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import editing.EditBuffer;
import editing.EditCommand;
import editing.TextFieldValue;
import flags.EntryAppender;
import flags.FlagValue;
import flags.SettingsCache;
import flags.SettingsObserver;
import flags.SettingsReader;
import flags.ValueLoader;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import richtext.StyledText;
import richtext.StyledTexts;
import richtext.TextSpan;
import shared.Registry;
import sqlite.BindableQuery;
import sqlite.StatementBinder;
import util.PackedValues;

/**
 * Holds two values whose meaning depends on the constructor that was used.
 */
public class SharedStateHolder implements BindableQuery, ValueLoader, EntryAppender, l6_2 {
    /**
     * The type held here depends on the role; each method casts it on every access, and nothing
     * checks that the role matches.
     */
    public Object state;
    public Object extra;

    /**
     * Kind 1 prepares the two maps used by removeRipple. Kind 2 prepares an empty TextFieldValue
     * and a matching EditBuffer for applyEditCommands. Any other kind leaves both slots null.
     */
    public SharedStateHolder(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                return;
            }
            StyledText text = StyledTexts.DEFAULT;
            TextFieldValue value = new TextFieldValue(text, TextSpan.ZERO, null);
            this.state = value;
            this.extra = new EditBuffer(text, value.selection, null);
        } else {
            this.state = new LinkedHashMap();
            this.extra = new LinkedHashMap();
        }
    }

    /**
     * Takes extra before state, the reverse of the two-argument constructor; the marker argument
     * is ignored.
     */
    public SharedStateHolder(final Object extra, final Object state, final DefaultConstructorMarker marker) {
        this.extra = extra;
        this.state = state;
    }

    public SharedStateHolder(final Object state, final Object extra) {
        this.state = state;
        this.extra = extra;
    }

    /**
     * With extra null, getQuery returns this string and bindTo binds nothing.
     */
    public SharedStateHolder(final String state) {
        this.state = state;
        this.extra = null;
    }

    public SharedStateHolder(final Object state) {
        this.state = state;
        this.extra = Thread.currentThread();
    }

    /**
     * Expects state to be a Registry and extra the key. The value is put into the copy, the key is
     * marked as explicitly set, and the copy is returned.
     */
    @Override
    public Registry append(final FlagValue value) {
        final Registry copy = ((Registry)this.state).copy();
        final String key = (String)this.extra;
        copy.put(key, value);
        copy.explicitKeys.put(key, true);
        return copy;
    }

    /**
     * Commands run in list order against the same EditBuffer, so each one sees the edits made
     * before it. The buffer's text, selection and composition are then captured in a new
     * TextFieldValue that replaces state. An empty list still rebuilds the value from the buffer.
     */
    public TextFieldValue applyEditCommands(final List editCommands) {
        final int size = editCommands.size();
        for (int i = 0; i < size; i++) {
            ((EditCommand)editCommands.get(i)).applyTo((EditBuffer)this.extra);
        }
        final String bufferText = ((EditBuffer)this.extra).toString();
        final StyledText text = new StyledText(bufferText, null, null, 6);
        final EditBuffer buffer = (EditBuffer)this.extra;
        final long selection = PackedValues.textRange(buffer.selectionStart, buffer.selectionEnd);
        final TextSpan composition = ((EditBuffer)this.extra).composition();
        final TextFieldValue value = new TextFieldValue(text, selection, composition);
        this.state = value;
        return value;
    }

    // bind indexes start at 1
    @Override
    public void bindTo(final StatementBinder binder) {
        // A null array binds nothing; otherwise each element picks its bind call by runtime type,
        // e.g. {"a", 5, null, true} gives bindString(1), bindLong(2, 5), bindNull(3) and
        // bindLong(4, 1).
        final Object[] array = (Object[])this.extra;
        if (array != null) {
            final int length = array.length;
            int i = 0;
            int index = 0;
            while (i < length) {
                final Object o = array[i];
                ++index;
                if (o == null) {
                    binder.bindNull(index);
                }
                else if (o instanceof byte[]) {
                    binder.bindBlob(index, (byte[])o);
                }
                else {
                    // Float and Double both bind as double; every integral type and Boolean widens
                    // to long.
                    double doubleValue;
                    if (o instanceof Float) {
                        doubleValue = (float)o;
                    }
                    else if (o instanceof Double) {
                        doubleValue = (double)o;
                    }
                    else {
                        long longValue;
                        if (o instanceof Long) {
                            longValue = (long)o;
                        }
                        else if (o instanceof Integer) {
                            longValue = (int)o;
                        }
                        else if (o instanceof Short) {
                            longValue = (short)o;
                        }
                        else if (o instanceof Byte) {
                            longValue = (byte)o;
                        }
                        else if (o instanceof String) {
                            binder.bindString(index, (String)o);
                            ++i;
                            continue;
                        }
                        else {
                            if (!(o instanceof Boolean)) {
                                // Any other type, such as a Character, stops binding with this
                                // exception; indexes bound before it stay bound.
                                throw new IllegalArgumentException("Cannot bind " + o + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                            }
                            longValue = ((Boolean)o) ? 1L : 0L;
                        }
                        binder.bindLong(index, longValue);
                        ++i;
                        continue;
                    }
                    binder.bindDouble(index, doubleValue);
                }
                ++i;
            }
        }
    }

    // returns the cached value for the key, or reads it from the content provider
    @Override
    public Object load() {
        // Expects state to be a SettingsReader and extra the settings key.
        final SettingsReader reader = (SettingsReader)this.state;
        final String key = (String)this.extra;
        final ContentResolver contentResolver = reader.context.getContentResolver();
        final Object version;
        String result;
        synchronized (SettingsCache.class) {
            // The first load creates the cache and registers a SettingsObserver on the settings
            // URI, descendants included.
            if (SettingsCache.values == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.values = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
            }
            else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.values.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.intCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.version = new Object();
            }
            // The version is captured under the lock and passed to store, because the provider
            // query below runs after the lock is released.
            version = SettingsCache.version;
            final boolean containsKey = SettingsCache.values.containsKey(key);
            result = null;
            // A cached null counts as a hit, so a key already known to be missing is not queried
            // again.
            if (containsKey) {
                final String cached = SettingsCache.values.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
        }
        final Cursor query = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[] { key }, null);
        // A null cursor stores nothing and leaves the result null.
        if (query != null) {
            try {
                if (!query.moveToFirst()) {
                    // With no row, null is stored so that later loads for this key hit the cache.
                    SettingsCache.store(version, key, null);
                }
                else {
                    // The value is read from column 1 of the first row.
                    String value = query.getString(1);
                    SettingsCache.store(version, key, value);
                    if (value != null) {
                        result = value;
                    }
                }
            }
            finally {
                query.close();
            }
        }
        return result;
    }

    @Override
    public String getQuery() {
        return (String)this.state;
    }

    public KeyboardActions getKeyboardActions() {
        final KeyboardActions keyboardActions = (KeyboardActions)this.state;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
        throw null;
    }

    public String getStringByName(final String name) {
        // Looks up a string resource by name in the package held in extra; an unknown name gives
        // identifier 0 and a null result.
        final int identifier = ((Resources)this.state).getIdentifier(name, "string", (String)this.extra);
        if (identifier == 0) {
            return null;
        }
        return ((Resources)this.state).getString(identifier);
    }

    public void releaseLock() {
        // The lock is released before the channel is closed; if release throws, the close is
        // skipped and the error is only logged.
        try {
            ((FileLock)this.extra).release();
            ((FileChannel)this.state).close();
        }
        catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    public void removeRipple(final RippleHostKey ripple) {
        // state maps keys to hosts and extra is keyed by host, so both directions are cleared; a
        // key with no host is still removed from state.
        final RippleHostView host = (RippleHostView)((Map)this.state).get(ripple);
        if (host != null) {
            ((Map)this.extra).remove(host);
        }
        ((Map)this.state).remove(ripple);
    }

    public SharedStateHolder(final Context context) {
        Objects.requireNonNull(context, "null reference");
        final Resources resources = context.getResources();
        this.state = resources;
        // extra becomes the package that owns the given string resource, and getStringByName
        // searches that package.
        this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    @Override
    public void finishJob() {
        // Reports the job as done without rescheduling; any Throwable from the call is swallowed.
        try {
            ((ConfigurationJobService)this.extra).jobFinished((JobParameters)this.state, false);
        }
        catch (Throwable ignored) {
        }
    }

    // locks a file in the app's files directory; returns null if that fails
    public static SharedStateHolder acquire(final Context context, final String fileName) {
        // Both are declared outside the try so that a failure after opening can still release and
        // close whatever was acquired.
        FileChannel fc = null;
        FileLock lock = null;
        try {
            fc = new RandomAccessFile(new File(context.getFilesDir(), fileName), "rw").getChannel();
            // FileChannel.lock blocks until the whole-file lock is held; if this process already
            // holds an overlapping lock, it throws OverlappingFileLockException instead.
            lock = fc.lock();
            // state holds the channel and extra the lock, the layout releaseLock expects; the
            // caller must call releaseLock to free the file.
            return new SharedStateHolder(fc, lock);
        }
        catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", ex);
            if (lock != null) {
                try {
                    lock.release();
                }
                catch (IOException ex2) {}
            }
            if (fc != null) {
                try {
                    fc.close();
                }
                catch (IOException ex3) {}
            }
            // Any caught failure, an Error included, gives null rather than propagating.
            return null;
        }

    }
}
