package c.e.b.b.a.z;

/**
 * Stand-in for the ads SDK's NativeAd: a headline to show.
 */
public class b_2 {
    /** Stand-in for OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(b_2 nativeAd);
    }

    /**
     * The library's NativeAd also has a body, icon, media and more.
     */
    private final String headline;

    public b_2(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /** Destroys the ad; the stand-in holds nothing to release. */
    public void a() {
    }
}
