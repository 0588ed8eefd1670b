/*
 * Wraps a request for an account-based Play services call so it can cross a binder as a safe
 * parcel. Callers use the public constructor, which sets only the protocol version, the client
 * library version and a service id. AccountRequestCreator rebuilds instances through the
 * package-private constructor, where version 2 and later keep the account and accessor binder as
 * sent, and older versions resolve the account from the binder. writeToParcel and the creator must
 * agree on every field id for values to round-trip.
 */
package app.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountRequest extends AbstractSafeParcelable {
    /**
     * The platform reads instances back through this creator, so it must stay public and static.
     */
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    Feature[] features;
    Bundle extras;
    IBinder accountAccessor;
    private int gmsVersion;
    private int serviceId;
    String packageName;
    private int version;
    Account account;
    Scope[] scopes;

    public AccountRequest(int serviceId) {
        // New requests are tagged version 3, so on rebuild they take the branch that keeps account
        // and accessor directly.
        this.version = 3;
        this.gmsVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.serviceId = serviceId;
    }

    AccountRequest(int version, int serviceId, int gmsVersion, String packageName, IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, Feature[] features) {
        this.version = version;
        this.serviceId = serviceId;
        this.gmsVersion = gmsVersion;
        // A name equal to the Play services package is replaced by the literal, so the stored
        // reference is the shared constant string; any other name, null included, is kept as
        // given.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        if (version >= 2) {
            this.accountAccessor = accountAccessor;
            this.account = account;
        } else {
            // Older versions pass an account accessor binder instead of the account itself
            Account resolvedAccount = null;
            // For versions below 2 the accessor field itself stays null and only the resolved
            // account is kept, so writing this request later sends no binder in field 5.
            if (accountAccessor != null) {
                // queryLocalInterface returns the in-process implementation when the binder lives
                // in this process; otherwise Stub.asInterface wraps the binder in a remote proxy.
                IInterface localInterface = accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                resolvedAccount = AccountAccessor.getAccountBinderSafe(localInterface instanceof IAccountAccessor ? (IAccountAccessor) localInterface : IAccountAccessor.Stub.asInterface(accountAccessor));
            }
            this.account = resolvedAccount;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int dataPos = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeInt(out, 2, this.serviceId);
        SafeParcelWriter.writeInt(out, 3, this.gmsVersion);
        SafeParcelWriter.writeString(out, 4, this.packageName, false);
        SafeParcelWriter.writeIBinder(out, 5, this.accountAccessor, false);
        SafeParcelWriter.writeTypedArray(out, 6, this.scopes, flags, false);
        SafeParcelWriter.writeBundle(out, 7, this.extras, false);
        // With the last argument false, a null value leaves its field out of the parcel rather
        // than writing a null marker.
        SafeParcelWriter.writeParcelable(out, 8, this.account, flags, false);
        // No field uses id 9; the creator skips any id it does not know.
        SafeParcelWriter.writeTypedArray(out, 10, this.features, flags, false);
        SafeParcelWriter.finishObjectHeader(out, dataPos);
    }
}
