package function;

/**
 * A function of one argument.
 */
public interface UnaryFunction<T, R> {
    R invoke(T value);
}
