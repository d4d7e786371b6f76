// Stand-in for Firebase's entry point (com.google.firebase.ktx), a service that can't be had here.
package com.google.firebase.ktx

import android.content.Context

object Firebase {
    /** The running application, as Firebase's own start-up would have recorded it. */
    val app: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
