/*
 * Builds Retrofit service clients for subclasses and unwraps their responses. createClientBuilder
 * assembles a ServiceConfig from the shared static base URL, the default headers and parameters,
 * and this model's params. It lets subclasses adjust that configuration through customizeBuilder,
 * then adds the interceptors, the Gson converter with lenient number parsing and an RxJava call
 * adapter on the io scheduler. createService turns the configuration into a service, and
 * unwrapResponse applies error handling before mapping each ServerResponseWrapper to its model.
 */
package com.elretec.Valencia.core.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.response.ResponseTransformer;

import network.ServiceConfig;
import network.ServiceFactory;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for all models that transmit data by Http-requests.
 */
public abstract class RequestingModel extends BaseModel {

    /**
     * Static, so one value is shared by every model; getBaseUrl fills in the beta address while it
     * is still null.
     */
    @SerializedName( value = "BASE_URL" )
    public static String baseUrl;

    /**
     * Per-instance query parameters, merged into the configuration on each createClientBuilder
     * call; may be null.
     */
    @SerializedName( value = "params" )
    private Map< String, String > params;


    protected RequestingModel() {
    }

    protected RequestingModel( Map< String, String > params ) {
        this.params = params;
    }

    private Gson createGson() {
        // Reads null and empty strings as 0
        TypeAdapter< Number > typeAdapter = new TypeAdapter< Number >() {

            @Override
            public void write( JsonWriter out, Number value ) throws IOException {
                out.value( value );
            }

            @Override
            public Number read( JsonReader in ) throws IOException {
                // Null, empty strings and numeric text are accepted: null and "" read as 0, both
                // "42" and 42 read as 42, and "1.5" or "abc" raise JsonSyntaxException.
                if ( in.peek() == JsonToken.NULL ) {
                    in.nextNull();
                    return 0;
                }

                try {
                    String result = in.nextString();
                    if ( "".equals( result ) ) {
                        return 0;
                    }
                    return Integer.parseInt( result );
                } catch ( NumberFormatException e ) {
                    throw new JsonSyntaxException( e );
                }
            }
        };

        // Registered for both int and Integer, so primitive and boxed fields share the same
        // behaviour.
        return new GsonBuilder().registerTypeAdapter( int.class, typeAdapter )
                                .registerTypeAdapter( Integer.class, typeAdapter )
                                .create();
    }

    public static boolean isBeta() {
        // True when no base URL is set yet or when it equals the beta address; any other value
        // counts as non-beta.
        return !( baseUrl != null && !( "https://beta.provider.example/valencia/".equals( baseUrl ) ) );
    }

    protected < T > T createService( Class< T > service ) {
        // Each call builds a fresh configuration and factory, so a service reflects the base URL
        // and params current at that moment.
        return new ServiceFactory( createClientBuilder() ).create( service );
    }

    protected < T > Observable< T > unwrapResponse( Observable< ServerResponseWrapper< T > > responseStream ) {
        return ResponseTransformer.handleErrors( responseStream )
                                  .map( new ModelUnwrapper< T >() );
    }

    protected ServiceConfig createClientBuilder() {
        final ServiceConfig clientBuilder = new ServiceConfig( getBaseUrl(), 20, 20, 20, getDefaultHeaders(), getDefaultParams() );

        if ( params != null ) {
            clientBuilder.addParams( params );
        }

        // Customization runs before the interceptors are created, so any headers and params a
        // subclass adds are the ones the interceptors copy.
        ServiceConfig customBuilder = customizeBuilder( clientBuilder );

        customBuilder.addInterceptor( new HeaderInterceptor( customBuilder.getHeaders() ) );
        customBuilder.addInterceptor( new RequestParamsInterceptor( customBuilder.getParams() ) );
        customBuilder.addInterceptor( new JsonMergeInterceptor() );
        customBuilder.addInterceptor( new CookieHeaderInterceptor() );
        customBuilder.addInterceptor( new SessionCookieCaptureInterceptor() );
        customBuilder.addConverterFactory( JsonConverterFactory.create( createGson() ) );
        customBuilder.addCallAdapterFactory( RxJavaCallAdapterFactory.createWithScheduler( Schedulers.io() ) );

        return customBuilder;
    }

    protected String getBaseUrl() {
        if ( baseUrl == null ) {
            baseUrl = "https://beta.provider.example/valencia/";
        }
        return baseUrl;
    }

    protected Map< String, String > getDefaultHeaders() {
        Map< String, String > headers = new HashMap<>();
        if( !isBeta() ) {
            // Non-beta clients send Cache-Control: no-store on every request.
            headers.put( "Cache-Control", "no-store" );
        }
        isBeta();
        return headers;
    }

    protected Map< String, String > getDefaultParams() {
        return new HashMap<>();
    }

    protected ServiceConfig customizeBuilder( ServiceConfig builder ) {
        return builder;
    }


    private static class ModelUnwrapper< T > implements Func1< ServerResponseWrapper< T >, T >, Serializable {

        @Override
        public T call( ServerResponseWrapper< T > serverResponse ) {
            return serverResponse.getModel();
        }
    }
}
