// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent request parameters and their builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters() {
    }

    public ConsentRequestParameters(ConsentRequestParameters builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    /**
     * These parameters act as their own builder here. UMP builds them with
     * ConsentRequestParameters.Builder instead.
     */
    public ConsentRequestParameters setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        return this;
    }
}
