/*
 * Turns a ServiceConfig into a Retrofit service instance. Each create call builds a fresh OkHttp
 * client and Retrofit from the config as it stands at that moment, so settings added to the config
 * later show up only in services created later.
 */
package network;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds a Retrofit service from a ServiceConfig: one OkHttp client with the config's timeouts
 * and interceptors, and the config's converter and call adapter factories.
 */
public class ServiceFactory {

    private final ServiceConfig config;


    public ServiceFactory( ServiceConfig config ) {
        this.config = config;
    }

    public < T > T create( Class< T > service ) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout( config.getConnectTimeout(), TimeUnit.SECONDS )
                .readTimeout( config.getReadTimeout(), TimeUnit.SECONDS )
                .writeTimeout( config.getWriteTimeout(), TimeUnit.SECONDS );
        // Interceptors are added in list order, which is the order OkHttp runs them on each call.
        for ( Interceptor interceptor : config.getInterceptors() ) {
            client.addInterceptor( interceptor );
        }

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl( config.getBaseUrl() )
                .client( client.build() );
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that handles a type.
        for ( Converter.Factory factory : config.getConverterFactories() ) {
            retrofit.addConverterFactory( factory );
        }
        for ( CallAdapter.Factory factory : config.getCallAdapterFactories() ) {
            retrofit.addCallAdapterFactory( factory );
        }
        return retrofit.build().create( service );
    }
}
