package app.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import v2.a_2;
import v2.d_2;

public final class SignInRequest extends a_2 {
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

    /**
     * Public callers always get version 2. The package constructor keeps whatever version a parcel
     * carried.
     */
    public SignInRequest(Account account, int mode, GoogleSignInAccount signInAccount) {
        this(2, account, mode, signInAccount);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Ids 1 to 4 must line up with the ids SignInRequestCreator reads.
        int dataPos = d_2.o(out);
        d_2.m(out, 1, this.version);
        d_2.d(out, 2, this.account, flags, false);
        d_2.m(out, 3, this.mode);
        d_2.d(out, 4, this.signInAccount, flags, false);
        d_2.k(out, dataPos);
    }
}
