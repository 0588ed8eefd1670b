/*
 * ClientSettings turns the API options into a client settings object. It takes the account and
 * scopes from the options, then either builds a full ConnectionClient through the Api's
 * ClientBuilder or wraps the settings in a q_2 for synchronous use.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import p2.g_2;
import p2.q_2;
import p2.w_2;

import app.account.p0_2;
import app.account.q0_2;

public class ClientSettings<O extends Api.ApiOptions>
{
    private Context context;
    private Api<O> api;
    private O options;
    private w_2<O> callbacks;
    private int apiVersion;


    /**
     * HasSignInOptions is checked first, so options implementing both interfaces never have
     * getAccount() consulted; no matching interface leaves the account null.
     */
    private q0_2 buildClientSettings()
    {
        q0_2 settingBuilder = new q0_2();
        Account account = null;

        // Set account if ApiOptions supports it
        if(options instanceof Api.ApiOptions.HasSignInOptions)
            account = ((Api.ApiOptions.HasSignInOptions) options).getSignInAccount() == null ? null
                    : ((Api.ApiOptions.HasSignInOptions) options).getSignInAccount().b();
        else if ((options instanceof Api.ApiOptions.HasAccountOptions))
            account = ((Api.ApiOptions.HasAccountOptions) options).getAccount();

        settingBuilder = settingBuilder.b(account);

        // Set scopes if ApiOptions supports it
        Set<Scope> scopes = Collections.emptySet();
        GoogleSignInAccount signInAccount = null;
        // Scopes stay an empty set unless the options carry a non-null sign-in account.
        if((options instanceof Api.ApiOptions.HasSignInOptions) && (signInAccount = ((Api.ApiOptions.HasSignInOptions) options).getSignInAccount()) !=null )
            scopes = signInAccount.g();

        return settingBuilder.c(scopes);
    }
    public final int getApiVersion() {
        return apiVersion;
    }

    /**
     * One listener goes in as both the connection callbacks and the failure listener, so g_2 must
     * be assignable to both interfaces.
     */
    public Api.ConnectionClient createClient(Looper looper, g_2<O> listener)
    {
        // Only this path adds the package name and the context's class name before a() builds the
        // settings.
        p0_2 clientSettings = buildClientSettings().d(context.getPackageName()).e(context.getClass().getName()).a();
        return api.getClientBuilder().createClient(context, looper, clientSettings, options, listener,listener);
    }


    /**
     * This path uses the context argument rather than the field and skips the package and
     * class-name steps.
     */
    public q_2 createSyncClient(Context context, Handler handler)
    {
        return  new q_2(context,handler,buildClientSettings().a());
    }

    public final w_2<O> getCallbacks() {
        return this.callbacks;
    }
}
