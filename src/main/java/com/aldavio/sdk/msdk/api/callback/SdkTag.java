/*
 * Empty marker interface; it declares no members to implement.
 */
package com.aldavio.sdk.msdk.api.callback;

public interface SdkTag {}
