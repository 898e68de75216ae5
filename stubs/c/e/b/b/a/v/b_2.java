package c.e.b.b.a.v;

import java.util.Map;

/**
 * Stand-in for the ads SDK's InitializationStatus: the status of each mediation adapter.
 */
public interface b_2 {
    Map<String, a_2> a();
}
