/*
 * Copies a fixed map of headers onto every request; RequestingModel supplies the map from its
 * ServiceConfig when the client is built.
 */
package com.elretec.Valencia.core.model;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {

    private final Map< String, String > headers;


    public HeaderInterceptor( Map< String, String > headers ) {
        this.headers = headers;
    }

    @Override
    public Response intercept( Chain chain ) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        if ( headers != null ) {
            for ( Map.Entry< String, String > param : headers.entrySet() ) {
                // addHeader appends, so a name already present on the request is sent twice rather
                // than overwritten; a null map leaves the request unchanged.
                requestBuilder.addHeader( param.getKey(), param.getValue() );
            }
        }
        return chain.proceed( requestBuilder.build() );
    }
}
