package c.e.b.b.a;

/**
 * Stand-in for the ads SDK's AdError (no ads SDK is served here): why a full-screen ad could not
 * be shown.
 */
public class a_2 {
    public final int a;
    public final String b;

    /**
     * Holds no domain, unlike the library's AdError, whose constructor also takes one.
     */
    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
