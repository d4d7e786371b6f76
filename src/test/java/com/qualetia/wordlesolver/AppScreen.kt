package com.qualetia.wordlesolver

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.wordgame.WordsState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives MainActivity under Robolectric through its composed screen and its dialogs. */
class AppScreen {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val words get() = activity.state.value.words as? WordsState.LoadedWords

    /** Lets the main looper and the background work run until [done] holds, or fails after 20 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; state: ${activity.state.value}" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Lets the answers of requests already served land, so that no work for this activity is left
     * on the main looper when a test ends (Robolectric drops it, and Compose's dispatcher would
     * then wait for it in the next test).
     */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > end }
    }

    private fun roots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /** The merged semantics nodes of the window and of every dialog shown, in screen order. */
    fun nodes(): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun click(text: String) {
        nodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types into the text field [index]: 0 the ruled-out letters, 1-5 yellow, 6-10 green slots. */
    fun type(index: Int, text: String) {
        nodes().filter { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The device-check server on the port of the defaults XML's url, giving [body] to every request. */
fun deviceServer(body: String, code: Int = 200) = okhttp3.mockwebserver.MockWebServer().apply {
    dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
            okhttp3.mockwebserver.MockResponse().setResponseCode(code).setBody(body)
    }
    start(8085)
}
