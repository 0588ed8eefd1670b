/*
 * Adds the stored cookies to every outgoing request before it proceeds down the chain; the cookies
 * are those saved by SessionCookieCaptureInterceptor from earlier responses.
 */
package com.elretec.Valencia.core.model;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import preferences.CookiePreferences;

public class CookieHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept( Chain chain ) throws IOException {

        Request.Builder request = chain.request().newBuilder();

        HashSet< String > preferences = (HashSet< String >) CookiePreferences.getCookies();

        if ( preferences != null ) {
            Iterator< String > iterator = preferences.iterator();

            while ( iterator.hasNext() ) {
                String cookie = iterator.next();

               // Each stored cookie becomes its own Cookie header, because addHeader appends
               // rather than replacing.
               request.addHeader( "Cookie", cookie );
            }
        }

        return chain.proceed( request.build() );
    }
}
