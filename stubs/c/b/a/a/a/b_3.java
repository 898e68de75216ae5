package c.b.a.a.a;

/**
 * Stand-in for the billing library's error: the response code that failed.
 */
public class b_3 {
    public final int a;

    public b_3(int code) {
        this.a = code;
    }
}
