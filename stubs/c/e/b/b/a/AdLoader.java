package c.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.z.b_2;

/**
 * Stand-in for the ads SDK's native ad loader: each load delivers one native ad on the main
 * thread, as the network does when it has an ad.
 */
public class AdLoader {
    public static class Builder {
        final String adUnitId;
        b_2.c_2 nativeAdListener;
        c_2 adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(b_2.c_2 listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Every load succeeds and the request is ignored; the library's loader can report a
            // failed load.
            builder.nativeAdListener.a(new b_2("Ad: " + builder.adUnitId));
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        });
    }
}
