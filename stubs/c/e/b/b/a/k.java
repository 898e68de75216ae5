package c.e.b.b.a;

/**
 * Stand-in for the ads SDK's LoadAdError: code, message and domain.
 */
public class k {
    public final int a;
    public final String b;
    public final String c_4;

    /**
     * Keeps no response info, which the library's LoadAdError also carries.
     */
    public k(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c_4 = domain;
    }
}
