// Stand-in for Firebase Analytics (com.google.firebase.analytics), a service that can't be had
// here: it records nothing.
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

class FirebaseAnalytics

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics()
