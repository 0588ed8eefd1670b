package app.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zai;

public class AggregateException extends Exception
{

    private final ArrayMap<zai<?>, ConnectionResult> failures;

    public AggregateException(ArrayMap<zai<?>, ConnectionResult> failures){
        this.failures = failures;
    }

    @Override
    public String getMessage() {
        // This stays true only if no entry's isSuccess() returns true. An empty map also leaves it true,
        // giving the "None" preamble with no entries listed.
        boolean allUnknown = true;
        List<String> parts = new ArrayList<>();

        for (zai<?> api : this.failures.keySet()) {
            // Each key must map to a non-null result, or the isSuccess() call throws.
            ConnectionResult connectionResult = this.failures.get(api);
            if (connectionResult.isSuccess()) {
                allUnknown = false;
            }

            String apiName = api.zan();
            String errorMessage = String.valueOf(connectionResult);
            StringBuilder sb = new StringBuilder(2 + String.valueOf(apiName).length() + errorMessage.length());
            sb.append(apiName).append(": ").append(errorMessage);
            parts.add(sb.toString());
        }

        String preamble = allUnknown?"None of the queried APIs are available. ":"Some of the queried APIs are unavailable. ";
        return preamble + TextUtils.join("; ", parts);
    }
}
