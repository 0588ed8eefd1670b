package quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;

import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nc.MeterBar;
import nc.MeterModel;

import testsupport.AppDriver;
import testsupport.BackendRule;
import vsse.vodafone.meterchart.views.MeterChart;

@RunWith(RobolectricTestRunner.class)
public class QuickCheckTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        QuickCheckApp.signIn();
    }

    /** The bar of the given id in the meter's section of the given type (1 data, 2 units). */
    private static MeterBar bar(MeterChart meter, int type, int id) {
        for (MeterModel section : meter.getMeterChartModel().getSections()) {
            for (MeterBar bar : section.getBars()) {
                if (section.getType() == type && bar.getId() == id) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void meterShowsTheQuotasAndRefreshesOnPull() {
        HomeActivity home = QuickCheckApp.openHome(0);
        QuickCheckFragment quickCheck = QuickCheckApp.content(home, QuickCheckFragment.class);
        MeterChart meter = quickCheck.getView().findViewById(R.id.quick_check_meter_chart);
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null);

        assertEquals(View.VISIBLE, meter.getVisibility());
        MeterBar data = bar(meter, 1, 11);
        assertEquals(420, data.getValue());
        assertEquals(1000, data.getMaxValue());
        MeterBar units = bar(meter, 2, 20);
        assertEquals(55, units.getValue());
        assertEquals(100, units.getMaxValue());
        // the booked 1 GB add-on is the data extras bar
        MeterBar extras = bar(meter, 1, 21);
        assertNotNull(extras);
        assertEquals(800, extras.getValue());

        JsonObject left = backend.server().state().user().getAsJsonArray("offerInstList").get(0)
                .getAsJsonObject().getAsJsonObject("left");
        left.addProperty("data", 300);
        quickCheck.onRefresh();
        AppDriver.idleUntil(() -> bar(meter, 1, 11) != null && bar(meter, 1, 11).getValue() == 300);
    }
}
