package c.b.a.a.a;

/**
 * Stand-in for the billing library's PurchaseInfo: the purchase data and its signature.
 */
public class e_2 {
    public final String responseData;
    public final String signature;

    public e_2(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
