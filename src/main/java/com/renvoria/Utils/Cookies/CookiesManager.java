package com.renvoria.Utils.Cookies;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar that keeps cookies in memory, per host, for the life of the process. The
 * store is shared by all instances, so clients rebuilt for each request still send the cookies
 * an earlier reply set. Expired cookies are dropped.
 */
public class CookiesManager implements CookieJar {

    private static final Map<String, List<Cookie>> STORE = new HashMap<String, List<Cookie>>();

    public CookiesManager(Context context) {
    }

    /**
     * A cookie replaces a stored one with the same name, domain and path; an already expired
     * cookie only removes it.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        synchronized (STORE) {
            List<Cookie> stored = STORE.get(url.host());
            if (stored == null) {
                stored = new ArrayList<Cookie>();
                STORE.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                if (cookie.expiresAt() > now) {
                    stored.add(cookie);
                }
            }
        }
    }

    /**
     * The unexpired cookies stored for the host that match the URL.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<Cookie>();
        synchronized (STORE) {
            List<Cookie> stored = STORE.get(url.host());
            if (stored == null) {
                return result;
            }
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
