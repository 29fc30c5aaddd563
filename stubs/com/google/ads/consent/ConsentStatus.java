package com.google.ads.consent;

/**
 * Stand-in for the ad consent SDK's status type, which no registry here serves: only the values
 * that Constants.setAdvType compares against.
 */
public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
