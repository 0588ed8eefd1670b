/*
 * Api pairs a display name with a ClientBuilder and a ClientKey, and its constructor's type
 * parameter C ties the builder and the key to the same ConnectionClient type.
 * ClientBuilder.createClient builds the client from a context, looper, settings, options and the
 * two callbacks. The ApiOptions subinterfaces let an options object expose an account or a sign-in
 * account, which ClientSettings reads when it assembles client settings.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.account.j0_2;
import app.account.k_2;
import app.account.p0_2;
import app.account.y_2;

/**
 * Describes an API by its name, client builder and client key.
 */

public final class Api<O extends Api.ApiOptions> {
    private final ClientBuilder<?, O> clientBuilder;
    private final String name;
    private final ClientKey<?> clientKey;

    /**
     * The shared C makes builder and key agree on the client type, even though the fields keep
     * only wildcards.
     */
    public <C extends ConnectionClient> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey){
        y_2.c(clientBuilder,"Cannot construct an Api with a null ClientBuilder");
        y_2.c(clientKey,"Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }


    public final String getName() {
        return this.name;
    }
    /**
     * Returns the {@link ClientBuilder} for this {@link Api}.
     */
    public final ClientBuilder<?, O> getClientBuilder() {
        y_2.b(this.clientBuilder != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
        return clientBuilder;
    }

    public interface ApiOptions {
        /**
         * Options implementing this supply a plain Account; ClientSettings consults it only when
         * the options do not also implement HasSignInOptions.
         */
        public interface HasAccountOptions extends ApiOptions {
            Account getAccount();
        }

        public interface HasSignInOptions extends ApiOptions {
            GoogleSignInAccount getSignInAccount();
        }

    }
    public static class AnyClientKey<C extends AnyClient> {
    }
    public static final class ClientKey<C extends ConnectionClient> extends AnyClientKey<C> {
    }

    public interface AnyClient {
    }
    public static class BaseClientBuilder<T extends AnyClient, O> {
    }

    /**
     * Implementations receive the same settings, options and callbacks that
     * ClientSettings.createClient passes in.
     */
    public static abstract class ClientBuilder<T extends ConnectionClient, O> extends BaseClientBuilder<T, O> {
        public abstract T createClient(Context context, Looper looper, p0_2 clientSettings, O options, ConnectionCallbacks callbacks, ConnectionFailedListener listener);
    }

    public interface ConnectionClient extends AnyClient {
        void disconnect();

        boolean isConnecting();

        boolean isConnected();

        boolean requiresAccount();

        boolean requiresSignIn();

        void getRemoteService(k_2 accountAccessor, Set<Scope> scopes);

        void setSignInCallbacks(j0_2 client);
    }
}
