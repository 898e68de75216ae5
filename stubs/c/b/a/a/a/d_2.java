package c.b.a.a.a;

import android.content.SharedPreferences;

/**
 * Stand-in for the billing library's purchase cache: one preference entry per product.
 */
public class d_2 {
    private final SharedPreferences preferences;
    private final String prefix;

    public d_2(SharedPreferences preferences, String prefix) {
        this.preferences = preferences;
        this.prefix = prefix;
    }

    /** Records a verified purchase. */
    public void i(String productId, String purchaseData, String signature) {
        preferences.edit().putString(prefix + "." + productId, purchaseData + "\n" + signature).apply();
    }
}
