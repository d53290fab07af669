// Stand-in for the Paystack Android SDK (its obfuscated names): a payment card, made with the
// builder b_2.c_2(number, month, year, cvc).n(); i/j/k set the cvc, expiry month and expiry year.
package l;

public class b_2 {
    /** Builds a card. */
    public static class c_2 {
        private final String number;
        private final int expiryMonth;
        private final int expiryYear;
        private final String cvc;

        public c_2(String number, int expiryMonth, int expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }

        public b_2 n() {
            b_2 card = new b_2(number);
            card.i(cvc);
            card.j(expiryMonth);
            card.k(expiryYear);
            return card;
        }
    }

    private final String number;
    private String cvc;
    private int expiryMonth;
    private int expiryYear;

    b_2(String number) {
        this.number = number;
    }

    public void i(String cvc) {
        this.cvc = cvc;
    }

    public void j(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void k(int expiryYear) {
        this.expiryYear = expiryYear;
    }
}
