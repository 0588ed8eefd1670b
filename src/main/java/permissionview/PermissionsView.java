package permissionview;

import com.github.mikephil.charting.data.BarEntry;

import app.base.ui.ContentStateView;
import app.tuple.LabelCount;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for the permissions screen, covering loading, consent display and grant results.
 */
public interface PermissionsView extends ContentStateView {

    void hideLoading();

    /**
     * Receives the requested items, the consent entries and the grant results together.
     * onPermissionsDenied takes the same three arguments.
     */
    void onPermissionsGranted(ArrayList<String> checkItems,
                              ArrayList<BarEntry> listConsent,
                              int[] grantResults);

    void showConsents(List<LabelCount> labelCounts, String consentsText);

    void showConsentDialog(List<LabelCount> labelCounts, String networkText);

    void showDefaultView();

    void showLoading2();

    void showMessage(String failedToUpdateGrants);

    void onPermissionsDenied(ArrayList<String> permissionsToRequest,
                             ArrayList<BarEntry> listConsents,
                             int[] grantResults);

    void clearView();

    void setActionEnabled(boolean b);

    void setRefreshing(boolean b);

    void showEmptyState();
}
