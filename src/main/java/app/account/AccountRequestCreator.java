/*
 * Rebuilds AccountRequest objects from a safe parcel. It reads the object header to learn where
 * the object ends, then reads one tagged field at a time up to that end, holding each value in a
 * local and passing them all to AccountRequest's package-private constructor. Fields that never
 * appear keep 0 or null, so a parcel without a version field is treated as version 0 and goes
 * through the accessor-binder path.
 */
package app.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the end position of this object in the parcel, which bounds the loop below.
        int parcelSize = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        int serviceId = 0;
        int gmsVersion = 0;
        String packageName = null;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] features = null;
        while (in.dataPosition() < parcelSize) {
            int header = in.readInt();
            // The lower 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    gmsVersion = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    accountAccessor = SafeParcelReader.readIBinder(in, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(in, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(in, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(in, header, Account.CREATOR);
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR);
                    break;
                // Unknown ids, such as 9, are skipped by their encoded length so the next readInt
                // lands on a header.
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(in, parcelSize);
        return new AccountRequest(version, serviceId, gmsVersion, packageName, accountAccessor, scopes, extras, account, features);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the platform allocate typed arrays of requests.
        return new AccountRequest[size];
    }
}
