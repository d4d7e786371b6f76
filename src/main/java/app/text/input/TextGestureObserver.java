package app.text.input;

/**
 * Receives the steps of a press-and-drag gesture on text. Positions and deltas are Offsets values.
 */
public interface TextGestureObserver {
    void onDown(long position);

    void onUp();

    void onStart(long position);

    void onDrag(long delta);

    void onStop();

    void onCancel();
}
