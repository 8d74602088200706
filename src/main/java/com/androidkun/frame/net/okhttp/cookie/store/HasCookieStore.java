/*
 * Marks an object that exposes its CookieStore to callers.
 */
package com.androidkun.frame.net.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
