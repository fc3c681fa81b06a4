package com.mivorio.dev692039.app740859;

import java.util.HashMap;
import java.util.Map;

/*package*/ final class AnalyticsListener implements com.flurry.android.b {
    /*package*/ AnalyticsListener() {
    }

    /**
     * This passes the package name twice: once on its own, and once as the single app_launch
     * parameter.
     */
    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev692039.app740859");
        Map<String, String> analyticsParameters = new HashMap<>();
        analyticsParameters.put("package_name", "com.mivorio.dev692039.app740859");
        com.flurry.android.a.a("app_launch", analyticsParameters);
    }
}
