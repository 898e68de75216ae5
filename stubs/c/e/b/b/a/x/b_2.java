package c.e.b.b.a.x;

import c.e.b.b.a.k;

/**
 * Stand-in for the ads SDK's InterstitialAdLoadCallback.
 */
public abstract class b_2 {
    /** The load failed. */
    public void a(k error) {
    }

    /** The ad loaded; it is an a_2. */
    public void b(Object ad) {
    }
}
