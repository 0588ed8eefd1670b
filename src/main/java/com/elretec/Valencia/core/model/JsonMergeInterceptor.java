/*
 * Rewrites JSON responses whose root holds "header" and/or "body" objects into one flat object, so
 * later parsing finds status and payload fields at the same level. parseJsonParts fills the shared
 * header and body fields, and intercept then reads them, so both steps run under one lock on the
 * instance. Responses that are not JSON objects, or that have neither part, keep their original
 * text.
 */
package com.elretec.Valencia.core.model;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonMergeInterceptor implements Interceptor {

    /**
     * Set by parseJsonParts and read by intercept; these fields only hold values for the call
     * currently inside the synchronized block.
     */
    JSONObject header;

    JSONObject body;

    private Response buildResponse( Response response, MediaType contentType, String json ) {
        ResponseBody newBody = ResponseBody.create( contentType, json );

        return response.newBuilder()
                       .body( newBody )
                       .build();
    }

    /**
     * Returns false when the text is not a JSON object or when neither part is an object; a part
     * that is missing or is not an object is stored as null.
     */
    private boolean parseJsonParts( String json ) {
        boolean containsHeaderOrBody = false;

        JSONObject rootResponse = null;

        try {
            rootResponse = new JSONObject( json );
        } catch ( Exception e ) {
            return containsHeaderOrBody;
        }

        try {
            header = rootResponse.getJSONObject( "header" );
        } catch ( Exception e ) {
            header = null;
        }

        try {
            body = rootResponse.getJSONObject( "body" );
        } catch ( Exception e ) {
            body = null;
        }

        containsHeaderOrBody = ( header != null || body != null );

        return containsHeaderOrBody;
    }

    @Override
    public Response intercept( Chain chain ) throws IOException {
        // Flattens "header" and "body" of the response into one JSON object

        Response response = chain.proceed( chain.request() );


        ResponseBody responseBody = response.body();
        // string() consumes the body, so every return path has to rebuild the response from this
        // text.
        String json = responseBody.string();
        MediaType contentType = responseBody.contentType();

        // The lock keeps a concurrent call from replacing header or body between parsing and
        // merging.
        synchronized ( this ) {
        if ( !( parseJsonParts( json ) ) ) {
            return buildResponse( response, contentType, json );
        }

        try {
            JSONObject root = new JSONObject();

            {
                if ( header != null ) {
                    Iterator< String > itHeader = header.keys();

                    while ( itHeader.hasNext() ) {
                        String key = itHeader.next();

                        root.put( key, header.get( key ) );
                    }
                }

                if ( body != null ) {
                    Iterator< String > itBody = body.keys();

                    // Body keys are written after header keys, so a name present in both takes the
                    // body's value. For example,
                    // {"header":{"statusCode":"success"},"body":{"items":[1]}} becomes
                    // {"statusCode":"success","items":[1]}, and any other root keys are dropped.
                    while ( itBody.hasNext() ) {
                        String key = itBody.next();
                        root.put( key, body.get( key ) );
                    }
                }
            }

            return buildResponse( response, contentType, root.toString() );
        } catch ( Exception e ) {
            return buildResponse( response, contentType, json );
        }
        }
    }
}
