package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's MoPubErrorCode: only the codes the app uses. */
public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_INVALID_STATE
}
