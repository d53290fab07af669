// Stand-in for the Paystack Android SDK (its obfuscated names): a transaction; b() is its
// reference, null when none was made.
package c;

public class g_2 {
    private final String reference;

    g_2(String reference) {
        this.reference = reference;
    }

    public String b() {
        return reference;
    }
}
