package selection;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

import layout.LayoutPosition;

/**
 * Receives selection gestures on selectable text and keeps the current selection.
 */
public interface SelectionTracker {
    /** Whether the selectable with this id has a selection. */
    boolean hasSelection(long selectableId);

    /** Selects all of the selectable with this id. */
    void selectAll(long selectableId);

    /** Starts a selection at position (an Offsets value) inside coordinates. */
    void startSelection(LayoutPosition coordinates, long position, SelectionAdjustment adjustment);

    /** Moves one end of the selection; returns whether the update was accepted. */
    boolean updateSelection(LayoutPosition coordinates, long newPosition, long previousPosition, boolean isStartHandle, SelectionAdjustment adjustment);

    /** Ends the current selection gesture. */
    void endSelection();
}
