/*
 * Receives the chosen domain, or null or an empty string when none.
 */
package com.dorrivan.sdk.domain;

public interface DomainOptCallback {
    void onOptDomain(String optDomain);
}
