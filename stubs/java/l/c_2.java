// Stand-in for the Paystack Android SDK (its obfuscated names): a charge: n adds metadata,
// o sets the amount (in kobo), p the card, q the email, r the reference.
package l;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    private final JSONObject metadata = new JSONObject();
    private int amount;
    private b_2 card;
    private String email;
    private String reference;

    public c_2() {
    }

    public c_2 n(String key, String value) throws JSONException {
        metadata.put(key, value);
        return this;
    }

    public c_2 o(int amount) {
        this.amount = amount;
        return this;
    }

    public c_2 p(b_2 card) {
        this.card = card;
        return this;
    }

    public c_2 q(String email) {
        this.email = email;
        return this;
    }

    public c_2 r(String reference) {
        this.reference = reference;
        return this;
    }

    public String getReference() {
        return reference;
    }
}
