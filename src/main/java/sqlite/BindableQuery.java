package sqlite;

/**
 * An SQL query with arguments to bind.
 */
public interface BindableQuery {
    String getQuery();

    /** Binds the arguments to binder, from index 1. */
    void bindTo(StatementBinder binder);
}
