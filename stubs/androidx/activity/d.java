// Stand-in for the minified runnable androidx.activity.d, whose kind 3 is the profile installer's
// deferred work. It hands that work on to the real ProfileInstaller.writeProfile, which writes the
// app's profile, on a background thread as the initializer does.
package androidx.activity;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public class d implements Runnable {
    public final Context context;
    public final int kind;

    public d(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
