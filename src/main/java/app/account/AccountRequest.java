package app.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.j_2;
import com.google.android.gms.common.l_2;

import v2.a_2;
import v2.d_2;

/**
 * Parcelable request holding a service id, package name, account, scopes and extras. The field ids
 * written here must match the ids read in AccountRequestCreator.
 */
public final class AccountRequest extends a_2 {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    j_2[] features;
    Bundle extras;
    IBinder accountAccessor;
    private int gmsVersion;
    private int serviceId;
    String packageName;
    private int version;
    Account account;
    Scope[] scopes;

    /**
     * Public callers always get version 3, so the account they set is kept as given and is never
     * resolved through the accessor.
     */
    public AccountRequest(int serviceId) {
        this.version = 3;
        this.gmsVersion = l_2.a;
        this.serviceId = serviceId;
    }

    /**
     * Called by AccountRequestCreator with the values read from a parcel.
     */
    AccountRequest(int version, int serviceId, int gmsVersion, String packageName, IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, j_2[] features) {
        this.version = version;
        this.serviceId = serviceId;
        this.gmsVersion = gmsVersion;
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // From version 2 on, the account travels directly. Below that, the account is resolved
        // from the accessor binder, and the binder itself is not kept.
        if (version >= 2) {
            this.accountAccessor = accountAccessor;
            this.account = account;
        } else {
            // Older versions pass an account accessor binder instead of the account itself
            Account resolvedAccount = null;
            if (accountAccessor != null) {
                // queryLocalInterface returns the in-process object when the binder is local.
                // Otherwise calls go through the proxy.
                IInterface localInterface = accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                resolvedAccount = AccountAccessorHelper.getAccount(localInterface instanceof IAccountAccessor ? (IAccountAccessor) localInterface : new AccountAccessorProxy(accountAccessor));
            }
            this.account = resolvedAccount;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int dataPos = d_2.o(out);
        d_2.m(out, 1, this.version);
        d_2.m(out, 2, this.serviceId);
        d_2.m(out, 3, this.gmsVersion);
        d_2.e(out, 4, this.packageName, false);
        d_2.c(out, 5, this.accountAccessor, false);
        d_2.g(out, 6, this.scopes, flags, false);
        d_2.b(out, 7, this.extras, false);
        d_2.d(out, 8, this.account, flags, false);
        // Id 9 is never written, so readers must tolerate gaps in the ids.
        d_2.g(out, 10, this.features, flags, false);
        d_2.k(out, dataPos);
    }
}
