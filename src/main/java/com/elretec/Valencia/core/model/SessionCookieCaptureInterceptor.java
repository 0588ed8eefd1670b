/*
 * Saves a session cookie found among a response's Set-Cookie headers to CookiePreferences, where
 * CookieHeaderInterceptor reads it for later requests.
 */
package com.elretec.Valencia.core.model;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

import preferences.CookiePreferences;

public class SessionCookieCaptureInterceptor implements Interceptor {

    @Override
    public Response intercept( Chain chain ) throws IOException {
        Response response = chain.proceed( chain.request() );


        if ( !( response.headers( "Set-Cookie" ).isEmpty() ) ) {

            HashSet< String > preferences = new HashSet<>();

            for ( String cookie : response.headers( "Set-Cookie" ) ) {
                if ( cookie.contains( "VFMobileSession" ) ) {
                    // Clearing before adding keeps only the last matching cookie when several are
                    // present.
                    preferences.clear();
                    preferences.add( cookie );
                }
            }


            // When no header matches, the previously saved cookies stay untouched.
            if ( preferences.size() > 0 ) {
                CookiePreferences.saveCookies( preferences );
            }

        }

        return response;
    }
}
