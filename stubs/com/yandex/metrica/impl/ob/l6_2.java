/*
 * Stand-in for com.yandex.metrica.impl.ob.l6_2, a minified callback interface of the AppMetrica SDK:
 * outside code that can't be had here.
 */
package com.yandex.metrica.impl.ob;

public interface l6_2 {
    void finishJob();
}
