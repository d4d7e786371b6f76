/*
 * Turns gesture callbacks into selection changes on the SelectionTracker for one controller's
 * selectable. A gesture start begins a word selection at the touch point, or selects everything if
 * the point lies outside the text bounds. Drags then extend the selection by accumulated deltas,
 * and stop or cancel end the selection if this selectable still holds one. onStart must come
 * before onDrag, because drags are measured from the offset that onStart records.
 */
package app.text.input;

import androidx.compose.foundation.text.TextController;
import androidx.compose.foundation.text.selection.SelectionAdjustment;

import geometry.Offsets;
import layout.LayoutPosition;
import selection.SelectionTracker;

public final class SelectionGestureListener implements TextGestureObserver {

    public final TextController controller;
    public final SelectionTracker selectionRegistrar;

    // for long-presses and drags we track the selection
    public long lastSelectionOffset;

    // for drag gestures we track how far the finger has moved
    public long dragPosition;

    public SelectionGestureListener(final TextController controller, final SelectionTracker selectionRegistrar) {
        this.controller = controller;
        this.selectionRegistrar = selectionRegistrar;
        this.dragPosition = Offsets.ZERO;
        this.lastSelectionOffset = Offsets.ZERO;
    }

    @Override
    public void onStop() {
        if (this.selectionRegistrar.hasSelection(this.controller.state.selectableId)) {
            this.selectionRegistrar.endSelection();
        }
    }

    @Override
    public void onDown(final long position) {
    }

    @Override
    public void onCancel() {
        if (this.selectionRegistrar.hasSelection(this.controller.state.selectableId)) {
            this.selectionRegistrar.endSelection();
        }
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onStart(final long position) {
        final LayoutPosition coordinates = this.controller.state.layoutCoordinates;
        // With no layout coordinates no selection is started, but the hasSelection check below
        // still runs.
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                return;
            }
            if (this.controller.outOfBoundary(position, position)) {
                this.selectionRegistrar.selectAll(this.controller.state.selectableId);
            }
            else {
                this.selectionRegistrar.startSelection(coordinates, position, SelectionAdjustment.Companion.getWord());
            }
            this.lastSelectionOffset = position;
        }
        if (!this.selectionRegistrar.hasSelection(this.controller.state.selectableId)) {
            return;
        }
        // Reset only when a selection exists, so a new gesture does not carry over movement left
        // from an earlier drag.
        this.dragPosition = Offsets.ZERO;
    }

    @Override
    public void onDrag(final long delta) {
        final LayoutPosition coordinates = this.controller.state.layoutCoordinates;
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                return;
            }
            if (this.selectionRegistrar.hasSelection(this.controller.state.selectableId)) {
                // Deltas add up until an update is accepted. From offset (10,10), deltas (2,0)
                // then (3,0) give dragPosition (5,0) and position (15,10). If that update
                // succeeds, lastSelectionOffset becomes (15,10) and dragPosition returns to zero;
                // otherwise the next delta adds to (5,0).
                this.dragPosition = Offsets.plus(this.dragPosition, delta);
                final long position = Offsets.plus(this.lastSelectionOffset, this.dragPosition);
                if (!this.controller.outOfBoundary(this.lastSelectionOffset, position) && this.selectionRegistrar.updateSelection(coordinates, position, this.lastSelectionOffset, false, SelectionAdjustment.Companion.getCharacterWithWordAccelerate())) {
                    this.lastSelectionOffset = position;
                    this.dragPosition = Offsets.ZERO;
                }
            }
        }
    }
}
