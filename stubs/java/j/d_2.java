// Stand-in for the Paystack Android SDK (its obfuscated names): the exception that asks the caller
// to start the transaction again. The billing stand-in never raises it.
package j;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
