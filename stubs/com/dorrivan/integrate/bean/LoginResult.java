/*
 * Plain stand-in for the channel's sign-in and billing SDK (com.dorrivan.integrate), not the real SDK:
 * only the members the project calls.
 */
package com.dorrivan.integrate.bean;

/** The channel's sign-in answer: the token it issued for the signed-in user. */
public class LoginResult {
    private final String token;

    public LoginResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
