/*
 * Rebuilds a SignInRequest from a Parcel by reading field records until the object's end, keeping
 * the defaults (0 or null) for any field absent from the parcel.
 */
package app.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the fields SignInRequest writes, matched by id.
 */
public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override
    public final SignInRequest createFromParcel(Parcel in) {
        // The returned value is the absolute end position of the object, which the loop compares
        // with dataPosition.
        int parcelSize = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        Account account = null;
        int mode = 0;
        GoogleSignInAccount signInAccount = null;
        while (in.dataPosition() < parcelSize) {
            int header = in.readInt();
            // The low 16 bits of each header hold the field id; SafeParcelReader uses the rest to
            // find the field length.
            switch (0xffff & header) {
                case 1:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(in, header, Account.CREATOR);
                    break;
                case 3:
                    mode = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(in, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their length, so a parcel carrying extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than exactly at the end position.
        SafeParcelReader.ensureAtEnd(in, parcelSize);
        return new SignInRequest(version, account, mode, signInAccount);
    }

    @Override
    public final SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }
}
