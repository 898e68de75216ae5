package b.r;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import c.e.b.b.a.v.c_2;

/**
 * Stand-in for two calls the app makes under this name: the ads SDK's initialisation (K) and the
 * billing library's purchase-signature check (d0). No ads SDK, billing library or licence key is
 * had here.
 */
public class a_2 {
    /** Initialises the ads SDK; completes on the main thread with no mediation adapters. */
    public static void K(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(Collections::emptyMap));
    }

    /** Verifies a purchase's signature against the licence key: the stand-in always refuses. */
    public static boolean d0(String productId, String publicKey, String purchaseData, String signature) {
        // All four arguments are ignored; the library checks the signature against the key
        // instead.
        return false;
    }
}
