/*
 * Checks how SelectionGestureListener turns press, drag, stop and cancel gestures into
 * SelectionTracker calls for the text controller whose state is built with 7. The tracker stub
 * logs every call into calls, reports a selection only for id 7 once start or selectAll has run,
 * and answers updateSelection with accept. The attached field drives the coordinates lambda, so
 * each test sets state.layoutCoordinates, and sometimes a layout, before gesturing. The last test
 * checks that TextFieldSelectionCallback forwards one value change to its manager and that
 * NoOpCallback runs without effect.
 */
package app.text.input;

import static org.junit.Assert.*;

import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.compose.foundation.text.TextController;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import layout.LayoutPosition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import selection.SelectionTracker;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    /**
     * Held once so the stub can compare by identity and log "start true" when the listener asks
     * for word selection.
     */
    static final SelectionAdjustment WORD = SelectionAdjustment.Companion.getWord();
    final List<String> calls = new ArrayList<>();
    boolean selected, accept = true, attached = true;
    /**
     * The lambda reads attached on each call, so flipping that field detaches the coordinates
     * without building a new object.
     */
    final LayoutPosition coords = () -> attached;
    /**
     * The 7 matches the only id for which the stub's hasSelection can answer true.
     */
    final TextController.State state = new TextController.State(7);
    final SelectionGestureListener listener = new SelectionGestureListener(new TextController(state), new SelectionTracker() {
        public boolean hasSelection(long id) { return selected && id == 7; }
        public void selectAll(long id) { calls.add("all"); selected = true; }
        public void startSelection(LayoutPosition c, long p, SelectionAdjustment a) { calls.add("start " + (a == WORD)); selected = true; }
        public boolean updateSelection(LayoutPosition c, long p, long prev, boolean s, SelectionAdjustment a) { calls.add("update " + p + " " + prev); return accept; }
        public void endSelection() { calls.add("end"); }
    });
    /**
     * Offset packs x and y into one long, so positions compare and print as plain longs in the
     * logged calls.
     */
    final long p10 = OffsetKt.Offset(10, 10);

    @Test
    public void pressDragAndStopSelect() {
        state.layoutCoordinates = coords;
        // The drag delta (3, 0) is added to the press at (10, 10), so the update reports (13, 10)
        // as the new position and the press point as the previous one; onStop then ends the
        // selection, and lastSelectionOffset keeps (13, 10).
        listener.onStart(p10);
        listener.onDrag(OffsetKt.Offset(3, 0));
        listener.onStop();
        long p13 = OffsetKt.Offset(13, 10);
        assertEquals(List.of("start true", "update " + p13 + " " + p10, "end"), calls);
        assertEquals(p13, listener.lastSelectionOffset);
    }

    @Test
    public void startBranches() {
        // Preset to 5 so the two early returns below can be seen to leave the drag position
        // untouched.
        listener.dragPosition = 5;
        listener.onStart(p10); // no coordinates: nothing starts
        state.layoutCoordinates = coords;
        attached = false;
        listener.onStart(p10); // detached
        assertEquals(List.of(), calls);
        assertEquals(5, listener.dragPosition);
        attached = true;
        // A 1000 px wide layout of "hello" puts x = 900 past its last character, so the press
        // selects everything instead of starting a word selection and resets dragPosition to 0.
        state.layout = StaticLayout.Builder.obtain("hello", 0, 5, new TextPaint(), 1000).build();
        listener.onStart(OffsetKt.Offset(900, 1)); // past the last character
        assertEquals(List.of("all"), calls);
        assertEquals(0, listener.dragPosition);
    }

    @Test
    public void dragAndEndBranches() {
        state.layoutCoordinates = coords;
        // Before any start the stub's hasSelection is false, so neither drag nor cancel reaches
        // the tracker.
        listener.onDrag(OffsetKt.Offset(3, 0)); // no selection yet
        listener.onCancel();
        assertEquals(List.of(), calls);
        listener.onStart(p10);
        // The first update is rejected, so the next drag still measures from the press: (3, 0)
        // plus (4, 0) gives (17, 10), and the previous position stays (10, 10), which makes it
        // entry 2 after the start and the rejected update.
        accept = false;
        listener.onDrag(OffsetKt.Offset(3, 0));
        accept = true;
        listener.onDrag(OffsetKt.Offset(4, 0)); // rejected deltas add up
        listener.onCancel();
        assertEquals("update " + OffsetKt.Offset(17, 10) + " " + p10, calls.get(2));
        assertEquals("end", calls.get(3));
        // Cancelling ends the selection and also resets the drag position.
        assertEquals(0, listener.dragPosition);
    }

    @Test
    public void callbacksForwardOrDoNothing() {
        TextFieldSelectionManager manager = new TextFieldSelectionManager();
        List<TextFieldValue> values = new ArrayList<>();
        // A Kotlin function type seen from Java has to return Unit.INSTANCE.
        manager.setOnValueChange$foundation_release(v -> { values.add(v); return Unit.INSTANCE; });
        new TextFieldSelectionCallback(manager).run();
        assertEquals(1, values.size());
        new NoOpCallback().run();
    }
}
