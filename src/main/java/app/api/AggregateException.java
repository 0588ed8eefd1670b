package app.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import p2.w_2;

public class AggregateException extends Exception
{

    private final k.a_2<w_2<?>, com.google.android.gms.common.a_2> failures;

    public AggregateException(k.a_2<w_2<?>, com.google.android.gms.common.a_2> failures){
        this.failures = failures;
    }

    @Override
    public String getMessage() {
        // This stays true only if no entry's g() returns true. An empty map also leaves it true,
        // giving the "None" preamble with no entries listed.
        boolean allUnknown = true;
        List<String> parts = new ArrayList<>();

        for (w_2<?> api : this.failures.keySet()) {
            // Each key must map to a non-null result, or the g() call throws.
            com.google.android.gms.common.a_2 connectionResult = this.failures.get(api);
            if (connectionResult.g()) {
                allUnknown = false;
            }

            String apiName = api.a();
            String errorMessage = String.valueOf(connectionResult);
            StringBuilder sb = new StringBuilder(2 + String.valueOf(apiName).length() + errorMessage.length());
            sb.append(apiName).append(": ").append(errorMessage);
            parts.add(sb.toString());
        }

        String preamble = allUnknown?"None of the queried APIs are available. ":"Some of the queried APIs are unavailable. ";
        return preamble + TextUtils.join("; ", parts);
    }
}
