// Stand-in for the Google Mobile Ads SDK: an (empty) ad request, made with AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    AdRequest() {
    }
}
