/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform, not
 * served here); the app builds it with no options.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
