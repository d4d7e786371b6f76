// Stand-in for the measurement SDK's set-conditional-user-property task (minified o4.w0_2): outside
// code that can't be had here.
package o4;

import android.os.Bundle;

public class w0_2 implements Runnable {
    private final p1_2 client;
    private final Bundle property;

    /** Kind 0, the only one used here, sets a conditional user property. */
    public w0_2(p1_2 client, Bundle property, int kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("kind " + kind);
        }
        this.client = client;
        this.property = property;
    }

    @Override
    public void run() {
        client.set(property);
    }
}
