package c.b.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the billing library's BillingProcessor (no billing library is served here): it
 * keeps purchase records in preferences and reports errors to its handler. Nothing here buys
 * anything, so the app stays unpaid.
 */
public class c_2 {
    /** Stand-in for IBillingHandler. */
    public interface c_3 {
        /** Billing is ready. */
        void a();

        /** A product was bought. */
        void b(String productId, e_2 details);

        /** Billing failed. */
        void c(b_3 error, Throwable cause);
    }

    /** The licence key that purchase signatures are checked against. */
    public final String e;
    /** Products bought once. */
    public final d_2 f;
    /** Subscriptions. */
    public final d_2 g;
    public final c_3 h;
    private final SharedPreferences preferences;

    /**
     * Only stores its arguments and opens preferences; the constructor never calls the handler's
     * a(), whereas the library's processor reports ready once billing connects.
     */
    public c_2(Context context, String licenseKey, c_3 handler) {
        this.e = licenseKey;
        this.h = handler;
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_billing", 0);
        this.f = new d_2(preferences, b() + ".products.cache.v2_6");
        this.g = new d_2(preferences, b() + ".subscriptions.cache.v2_6");
    }

    /** The prefix of this processor's preference keys. */
    public String b() {
        return "billing";
    }

    public String c(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void d(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Reports an error code to the handler. */
    public void f(int code, Throwable cause) {
        if (h != null) h.c(new b_3(code), cause);
    }
}
