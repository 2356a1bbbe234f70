/*
 * Stand-in for com.google.android.ump.ConsentInformation (User Messaging Platform, not served
 * here). An update always succeeds with consent obtained; reset returns to the unknown state.
 */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private int status = ConsentStatus.UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        status = ConsentStatus.OBTAINED;
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() { return status; }

    public boolean canRequestAds() { return status == ConsentStatus.OBTAINED; }

    public boolean isConsentFormAvailable() { return false; }

    public void reset() { status = ConsentStatus.UNKNOWN; }
}
