// Stand-in for the measurement SDK's clear-conditional-user-property task (minified o4.x0_2):
// outside code that can't be had here.
package o4;

import android.os.Bundle;

public class x0_2 implements Runnable {
    private final p1_2 client;
    private final String name;

    public x0_2(p1_2 client, String name, String eventName, Bundle params) {
        this.client = client;
        this.name = name;
    }

    @Override
    public void run() {
        client.clear(name);
    }
}
