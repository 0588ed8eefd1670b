/*
 * Holds the settings a Retrofit service is built from. ServiceFactory reads the base URL, the
 * timeouts, the interceptors and both factory lists each time it creates a service. The add
 * methods return this, so calls chain. Each list keeps the order of adding, and that is the order
 * in which the factory applies them.
 */
package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * What a Retrofit service is built from: base URL, timeouts in seconds, default headers and
 * params, interceptors (in the order they are added) and the converter and call adapter factories.
 */
public class ServiceConfig {

    private final String baseUrl;
    /**
     * ServiceFactory reads all three timeouts as seconds; OkHttp takes 0 as no timeout.
     */
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    private final Map< String, String > headers;
    private final Map< String, String > params;
    private final List< Interceptor > interceptors = new ArrayList<>();
    private final List< Converter.Factory > converterFactories = new ArrayList<>();
    private final List< CallAdapter.Factory > callAdapterFactories = new ArrayList<>();


    public ServiceConfig( String baseUrl, int connectTimeout, int readTimeout, int writeTimeout,
                          Map< String, String > headers, Map< String, String > params ) {
        this.baseUrl = baseUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        // A null map becomes an empty HashMap, so getHeaders and getParams never return null. A
        // given map is kept as the same object, so addParams also writes into the caller's map.
        this.headers = headers != null ? headers : new HashMap< String, String >();
        this.params = params != null ? params : new HashMap< String, String >();
    }

    /**
     * Keys already present are overwritten by the new values; a null argument makes putAll throw a
     * NullPointerException.
     */
    public ServiceConfig addParams( Map< String, String > params ) {
        this.params.putAll( params );
        return this;
    }

    public ServiceConfig addInterceptor( Interceptor interceptor ) {
        interceptors.add( interceptor );
        return this;
    }

    public ServiceConfig addConverterFactory( Converter.Factory factory ) {
        converterFactories.add( factory );
        return this;
    }

    public ServiceConfig addCallAdapterFactory( CallAdapter.Factory factory ) {
        callAdapterFactories.add( factory );
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public Map< String, String > getHeaders() {
        return headers;
    }

    public Map< String, String > getParams() {
        return params;
    }

    /**
     * Returns the live list, not a copy, so changes to it reach every service created afterwards.
     */
    public List< Interceptor > getInterceptors() {
        return interceptors;
    }

    public List< Converter.Factory > getConverterFactories() {
        return converterFactories;
    }

    public List< CallAdapter.Factory > getCallAdapterFactories() {
        return callAdapterFactories;
    }
}
