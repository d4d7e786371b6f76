// Stand-in for the measurement SDK (minified e0.i0_2): outside code that can't be had here.
package e0;

import o4.p1_2;

public class i0_2 {
    /** The SDK's client. */
    public final p1_2 client;

    public i0_2(p1_2 client) {
        this.client = client;
    }
}
