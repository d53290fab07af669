// Stand-in for the Paystack Android SDK (its obfuscated names): the billing entry point. It never
// charges anything: a(...) answers unpaid (beforeValidate, then onError with an error that is not
// a j.d_2), later on the main thread, unless a test has called setAnswerPaidForTests(true).
package c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import l.c_2;

public final class b_2 {
    private static String publicKey;
    private static volatile boolean answerPaid;

    private b_2() {
    }

    /** Sets the public key. */
    public static void h(String key) {
        publicKey = key;
    }

    /** The public key last set. */
    public static String b() {
        return publicKey;
    }

    /** Charges the card of the charge and reports the outcome to the callback. */
    public static void a(Activity activity, c_2 charge, a_2.a_3 callback) {
        boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            g_2 transaction = new g_2(charge == null ? null : charge.getReference());
            callback.beforeValidate(transaction);
            if (paid) {
                callback.onSuccess(transaction);
            } else {
                callback.onError(new IllegalStateException("Declined: this billing stand-in takes no payments"),
                        transaction);
            }
        });
    }

    /** For tests only (the app never calls it): true makes later charges answer paid. */
    public static void setAnswerPaidForTests(boolean paid) {
        answerPaid = paid;
    }
}
