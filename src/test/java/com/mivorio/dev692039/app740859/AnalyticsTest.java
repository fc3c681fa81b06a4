/*
 * Checks that the Flurry session is active once the app starts, and that page views, banner
 * impressions and the launch event reach FlurryAgent.logEvent with the package name parameter. The
 * FlurryEvents shadow replaces logEvent and records each call as its name plus the string form of
 * its parameter map, so the assertions compare those strings.
 */
package com.mivorio.dev692039.app740859;

import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Analytics through the Flurry SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.FlurryEvents.class, instrumentedPackages = "com.flurry.android.FlurryAgent")
public class AnalyticsTest {
    /** Notes each event that reaches FlurryAgent.logEvent. */
    @Implements(FlurryAgent.class)
    public static class FlurryEvents {
        /**
         * The list is static and is not cleared between tests, so the assertions use contains
         * rather than exact counts.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> parameters) {
            events.add(name + " " + parameters);
            // Returns the recorded status so that callers see a successful log.
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }
    }

    @Test
    public void sessionStartsWithAppAndEventsCarryTheirParameters() throws InterruptedException {
        String app = "package_name=com.mivorio.dev692039.app740859";
        // Robolectric creates the Application before the test body runs, so the session started in
        // its onCreate can be checked first.
        assertTrue(Analytics.isSessionActive());
        Robolectric.buildActivity(Gallery127192.class).setup();
        Robolectric.buildActivity(Gallery127192_Content.class).setup();
        Analytics.logBannerAd();
        // The expected strings depend on the order in which the parameter map prints its entries.
        assertTrue(FlurryEvents.events.contains("page_view {activity_type=Photo Index, " + app + "}"));
        assertTrue(FlurryEvents.events.contains("page_view {activity_type=Photo, " + app + "}"));
        assertTrue(FlurryEvents.events.contains("banner_ad {" + app + "}"));
        // The SDK tells AnalyticsListener of the session from its own thread.
        for (int i = 0; i < 100 && !FlurryEvents.events.contains("app_launch {" + app + "}"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(FlurryEvents.events.contains("app_launch {" + app + "}"));
    }
}
