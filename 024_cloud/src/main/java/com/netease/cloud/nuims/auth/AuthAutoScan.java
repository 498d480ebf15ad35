/*
 * Declares an empty public class with no fields or methods.
 */
package com.netease.cloud.nuims.auth;

public class AuthAutoScan {
}
