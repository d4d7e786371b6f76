package app.startup;

/**
 * Stores code and payload so installer.diagnostics receives them later, on whichever thread runs
 * this task.
 */
public final class ResultDispatchTask implements Runnable {
    public final androidx.profileinstaller.a_2 installer;
    public final int code;
    public final Object payload;

    public ResultDispatchTask(androidx.profileinstaller.a_2 installer, int code, Object payload) {
        this.installer = installer;
        this.code = code;
        this.payload = payload;
    }

    public void run() {
        this.installer.diagnostics.onResultReceived(this.code, this.payload);
    }
}
