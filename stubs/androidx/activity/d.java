// Stand-in for the runnable that does the profile installer's deferred work (minified
// androidx.activity.d): outside code that can't be had here. It only records that it ran.
package androidx.activity;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d implements Runnable {
    /** Every instance that has run, in order. */
    public static final List<d> ran = new CopyOnWriteArrayList<>();
    public final Context context;
    public final int kind;

    public d(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran.add(this);
    }
}
