package layout;

/**
 * Where a laid-out element sits on screen.
 */
public interface LayoutPosition {
    /** Whether the element is still attached to the layout. */
    boolean isAttached();
}
