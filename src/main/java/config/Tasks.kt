package config

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Waits for the task and gives its result, or null when it failed or was cancelled.
 */
suspend fun <T> Task<T>.awaitItSilently(): T? = suspendCoroutine { cont ->
    addOnCompleteListener({ it.run() }) { task ->
        cont.resume(if (task.isSuccessful) task.result else null)
    }
}
