/*
 * Reacts to the start of each Flurry session by tagging the session with the package name as a
 * session property, then logging an app_launch event whose parameters carry that same name.
 */
package com.mivorio.dev692039.app740859;

import java.util.HashMap;
import java.util.Map;

/*package*/ final class AnalyticsListener implements com.flurry.android.FlurryAgentListener {
    /*package*/ AnalyticsListener() {
    }

    @Override
    public final void onSessionStarted() {
        com.flurry.android.FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev692039.app740859");
        Map<String, String> analyticsParameters = new HashMap<>();
        analyticsParameters.put("package_name", "com.mivorio.dev692039.app740859");
        com.flurry.android.FlurryAgent.logEvent("app_launch", analyticsParameters);
    }
}
