/*
 * Drives the launcher under Robolectric from a first open to the main screen. FirstActivity leads
 * to GuideActivity, and a click on the last guide page's visible button opens MainActivity and
 * finishes the guide. CurUser then gets the location read from the marketshop.location property,
 * and the tab bar holds five buttons. A second FirstActivity starts MainActivity directly.
 */
package com.androidkun.frame.start;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.frame.AppTest;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.login.FirstActivity;
import com.androidkun.frame.activity.login.GuideActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.LoactionInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher shows the guide on the first open, then goes straight to the five tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstOpenShowsGuideThenMainWithLocation() {
        System.setProperty("marketshop.location", "39.9087,116.3975,北京市,北京市");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        final GuideActivity guide = next(first, GuideActivity.class);
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
        // The guide's adapter is set later, so its count is read only after the adapter exists.
        waitFor(() -> pager.getAdapter() != null);
        int last = pager.getAdapter().getCount() - 1;
        // There is one guide page per row of the server's guides table, so three rows give a last
        // index of 2.
        assertEquals(server.db.table("guides").size() - 1, last);
        pager.setCurrentItem(last, false);
        View button = null;
        // The pager holds the pages near the current one. Only the shown last page's btn_toindex
        // is visible, so the loop keeps that button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_toindex);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        waitFor(() -> CurUser.getInstance().getLoactionInfo() != null);
        LoactionInfo location = CurUser.getInstance().getLoactionInfo();
        assertEquals("北京市", location.getCity());
        assertEquals(39.9087, location.getLatitude(), 1e-6);
        assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.rg_main_tab)).getChildCount());

        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        System.clearProperty("marketshop.location");
    }
}
