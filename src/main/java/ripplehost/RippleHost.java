package ripplehost;

/**
 * A host that ripples are assigned to, at most one host each.
 */
public final class RippleHost {
}
