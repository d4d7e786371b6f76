package callback;

/**
 * An action taken with no arguments.
 */
public interface Callback {
    void run();
}
