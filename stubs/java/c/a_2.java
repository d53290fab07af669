// Stand-in for the Paystack Android SDK (its obfuscated names): holds a_3, the callback that
// b_2.a reports a charge's outcome to.
package c;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void beforeValidate(g_2 transaction);

        void onError(Throwable error, g_2 transaction);

        void onSuccess(g_2 transaction);
    }
}
