package app.startup;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.firebase.inject.Provider;

import g6.o_2;

import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * The kind, fixed at construction, picks the behaviour. Target and argument must have the types
 * listed for that kind, or run throws ClassCastException.
 */
public final class DeferredTask implements Runnable {

    // kind 0: target is a ProfileInstallerInitializer and argument a Context;
    // any other kind: target is an o_2 holder and argument a Provider
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                Objects.requireNonNull(initializer);
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The delay is 5000 ms plus a random 0 to 999 ms, so the posted work runs 5000 to
                // 5999 ms later on the main looper.
                int randomDelayMs = new Random().nextInt(1000);
                handler.postDelayed(new androidx.activity.d(context, 3), randomDelayMs + 5000);
                break;
            }
            default: {
                o_2 holder = (o_2) target;
                Provider provider = (Provider) argument;
                Object value = provider;
                // Checking actualSet and adding to a set both happen under one lock on holder.
                // Other code that locks holder cannot run between the check and the add.
                synchronized (holder) {
                    // Until the resolved set exists, the provider itself is queued
                    Set targetSet = holder.actualSet;
                    if (targetSet == null) {
                        targetSet = holder.providers;
                    } else {
                        value = provider.get();
                    }
                    targetSet.add(value);
                }
            }
        }
    }
}
