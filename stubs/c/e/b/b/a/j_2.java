package c.e.b.b.a;

/**
 * Stand-in for the ads SDK's FullScreenContentCallback.
 */
public abstract class j_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 error) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
