package c.e.b.b.a.v;

/**
 * Stand-in for the ads SDK's AdapterStatus: a description and a latency.
 */
public interface a_2 {
    /**
     * The library's AdapterStatus also gives an initialisation state, which has no method here.
     */
    String a();

    int b();
}
