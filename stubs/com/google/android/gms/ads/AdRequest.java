package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request (not served); it carries nothing. */
public final class AdRequest {
    /**
     * Takes no settings, unlike the library's builder.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
