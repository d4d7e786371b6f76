package editing;

/**
 * One change to an edit buffer.
 */
public interface EditCommand {
    void applyTo(EditBuffer buffer);
}
