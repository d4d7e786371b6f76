/*
 * Stand-in for androidx.compose.material.ripple.a_2, a minified class of Compose's material ripple
 * (the ripple instance that the ripple-host map keys): outside code that can't be had here. Its
 * callers only use it as a map key.
 */
package androidx.compose.material.ripple;

public class a_2 {
}
