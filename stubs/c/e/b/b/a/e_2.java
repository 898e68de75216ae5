package c.e.b.b.a;

/**
 * Stand-in for the ads SDK's AdRequest and its Builder; a request carries nothing here.
 */
public class e_2 {
    public static class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
