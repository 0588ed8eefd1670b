/*
 * Holds an account, a mode value and a Google sign-in account, and writes them as a safe parcel
 * with field ids 1 to 4. Public callers always get version 2, while the package-private
 * constructor accepts any version so a reader can rebuild exactly what was sent.
 */
package app.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    private final Account account;
    private final int mode;
    private final GoogleSignInAccount signInAccount;
    private int version;

    SignInRequest(int version, Account account, int mode, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.mode = mode;
        this.signInAccount = signInAccount;
    }

    public SignInRequest(Account account, int mode, GoogleSignInAccount signInAccount) {
        // Fixes the version at 2 for every request built by callers.
        this(2, account, mode, signInAccount);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int dataPos = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeParcelable(out, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(out, 3, this.mode);
        // With the last argument false, a null account or sign-in account leaves its field out of
        // the parcel instead of writing a null marker.
        SafeParcelWriter.writeParcelable(out, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(out, dataPos);
    }
}
