package c.e.b.b.a;

/**
 * Stand-in for the ads SDK's AdListener: told when a banner or native ad has loaded or failed.
 */
public abstract class c_2 {
    /**
     * The library's AdListener also has opened, closed, clicked and impression callbacks, which
     * this class lacks.
     */
    public void onAdLoaded() {
    }

    /** The ad failed to load. */
    public void c(k error) {
    }
}
