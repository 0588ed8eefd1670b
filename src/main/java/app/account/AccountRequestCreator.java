package app.account;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.j_2;

import v2.b_2;

/**
 * Fields are matched by id, not by position, so the order in the parcel need not follow
 * writeToParcel.
 */
public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int parcelSize = b_2.i(in);
        // Absent fields keep these defaults. A parcel without id 1 yields version 0, which sends
        // the constructor down the accessor path and ignores any account in id 8.
        int version = 0;
        int serviceId = 0;
        int gmsVersion = 0;
        String packageName = null;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        j_2[] features = null;
        while (in.dataPosition() < parcelSize) {
            int header = in.readInt();
            // The lower 16 bits of the header hold the field id
            switch (0xffff & header) {
                case 1:
                    version = b_2.j(in, header);
                    break;
                case 2:
                    serviceId = b_2.j(in, header);
                    break;
                case 3:
                    gmsVersion = b_2.j(in, header);
                    break;
                case 4:
                    packageName = b_2.l(in, header);
                    break;
                case 5:
                    accountAccessor = b_2.m(in, header);
                    break;
                case 6:
                    scopes = b_2.f(in, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = b_2.n(in, header);
                    break;
                case 8:
                    account = b_2.b(in, header, Account.CREATOR);
                    break;
                case 10:
                    features = b_2.f(in, header, j_2.CREATOR);
                    break;
                // Any id not listed here, including 9, lands in this branch and leaves every local
                // unchanged.
                default:
                    b_2.e(in, header);
                    break;
            }
        }
        b_2.d(in, parcelSize);
        return new AccountRequest(version, serviceId, gmsVersion, packageName, accountAccessor, scopes, extras, account, features);
    }

    /**
     * Required by Parcelable.Creator. The array's elements start out null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
