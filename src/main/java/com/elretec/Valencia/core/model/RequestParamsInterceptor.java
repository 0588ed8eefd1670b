/*
 * Adds the configured request parameters and several fixed query parameters to every request URL.
 * For paths containing "ucmproxy", the parameters travel as one JSON "data" query value, and a
 * POST body is wrapped in a {"body":…} envelope and sent at once. Other paths get one query
 * parameter per entry. Afterwards, depending on the URL text, the code appends a timestamp, the
 * connection type and app name, and a clearCache flag.
 */
package com.elretec.Valencia.core.model;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import util.NetworkUtils;

class RequestParamsInterceptor implements Interceptor {

    // Wraps the delegate's content as {"body":...}
    private class BodyWrappingRequestBody extends RequestBody {

        final RequestBody delegate;


        BodyWrappingRequestBody( RequestBody delegate ) {
            this.delegate = delegate;
        }

        @Override
        public long contentLength() throws IOException {
            // 9 counts the 8 characters of {"body": plus the closing brace; for example, a 2-byte
            // {} body becomes {"body":{}}, which is 11 bytes.
            return 9 + delegate.contentLength();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo( BufferedSink sink ) throws IOException {
            // Prefix, original bytes and suffix are written in this order, so the delegate is
            // streamed unchanged inside the envelope.
            sink.writeString( "{\"body\":", StandardCharsets.UTF_8 );
            delegate.writeTo( sink );
            sink.writeString( "}", StandardCharsets.UTF_8 );
        }

    }

    private final Map< String, String > params;


    public RequestParamsInterceptor( Map< String, String > params ) {
        this.params = params;
    }

    @Override
    public Response intercept( Chain chain ) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        HttpUrl httpUrl = request.url();

        Request.Builder requestBuilder;

        if ( httpUrl.encodedPath().contains( "ucmproxy" ) ) {
            // The params are sent as a JSON "data" query parameter
            JSONObject jsonObject = new JSONObject();
            JSONObject body = new JSONObject();

            try {
                for ( Map.Entry< String, String > param : params.entrySet() ) {
                    Object obj;
                    try {
                        // A value that tokenizes to a JSON object or array is embedded as nested
                        // JSON; anything else, including numbers, stays a string. For example,
                        // "{\"a\":1}" nests, while "5" is sent as the string "5".
                        obj = new JSONTokener( param.getValue() ).nextValue();
                    } catch ( JSONException e ) {
                        obj = null;
                    }
                    if ( obj instanceof JSONObject || obj instanceof JSONArray ) {
                        body.put( param.getKey(), obj );
                    } else {
                        body.put( param.getKey(), param.getValue() );
                    }

                }

                jsonObject.put( "body", body );
            } catch ( JSONException e ) {
                e.printStackTrace();
            }


            url.addQueryParameter( "data", jsonObject.toString() );

            if ( request.method().equals( "POST" ) ) {
                RequestBody oldBody = request.body();
                BodyWrappingRequestBody newBody = new BodyWrappingRequestBody( oldBody );
                requestBuilder = request.newBuilder()
                                        .url( url.build() )
                                        .post( newBody );
                // This early return skips the timestamp, connectiontype, appname and clearCache
                // additions below; non-POST requests on this path still receive them.
                return chain.proceed( requestBuilder.build() );
            }

        } else {
            for ( Map.Entry< String, String > param : params.entrySet() ) {

                // addQueryParameter appends, so a key already in the URL is repeated, not
                // replaced.
                url.addQueryParameter( param.getKey(), param.getValue() );
            }
        }

        // Only requests under the fixed test service path get a current-millis timestamp, which
        // makes each such URL distinct.
        if ( httpUrl.toString().contains( "http://cycc20.testnet.example/cycc-json/valencia/" ) ) {
            url.addQueryParameter( "timestamp", String.valueOf( System.currentTimeMillis() ) );
        }

        // URLs containing "acprepaid" are left without the connection type and app name.
        if ( !( httpUrl.toString().contains( "acprepaid" ) ) ) {
            url.addQueryParameter( "connectiontype", NetworkUtils.isMobileConnection() ? "mobile" : "wlan" );
            url.addQueryParameter( "appname", "valencia_app" );
        }

        // URLs containing these operation names get clearCache=true; the match is a plain
        // substring test on the whole URL, query included.
        if ( httpUrl.toString().contains( "add_optionaloffering" ) || httpUrl.toString().contains( "modify_optionalofferinginst" ) ||
             httpUrl.toString().contains( "remove_optionalofferinginst" ) || httpUrl.toString().contains( "bookEmergencyCredit" ) ||
             httpUrl.toString().contains( "elmeLin" ) || httpUrl.toString().contains( "doServiceAdd" ) || httpUrl.toString().contains( "doServiceRemove" ) ||
             httpUrl.toString().contains( "voucherReload" ) ||
             httpUrl.toString().contains( "directDebitReload" ) || httpUrl.toString().contains( "balanceTransfer" ) ) {

            url.addQueryParameter( "clearCache", "true" );

        }

        requestBuilder = request.newBuilder().url( url.build() );

        return chain.proceed( requestBuilder.build() );
    }

}
