package com.mivorio.dev692039.app740859;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around any analytics class, implementing default actions
 */

public final class Analytics {
	/**
	 * Every method here does nothing unless FlurryAgent.isSessionActive() returns true, so no parameter
	 * map is built in that case.
	 */
	public static void logPageView(String activityType) {
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
			Map<String, String> analyticsParameters = new HashMap<>();
			analyticsParameters.put("package_name", "com.mivorio.dev692039.app740859");
			// A null or empty activity type is left out instead of being sent as a blank value.
			if (activityType != null && !activityType.equals(""))
				analyticsParameters.put("activity_type", activityType);
			com.flurry.android.FlurryAgent.logEvent("page_view", analyticsParameters);
		}
	}

	public static boolean isSessionActive() {
		return com.flurry.android.FlurryAgent.isSessionActive();
	}

	public static void endSession() {
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
			com.flurry.android.FlurryAgent.onEndSession(MivorioApplication.getInstance());
		}
	}

	public static void logBannerAd() {
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
			Map<String, String> analyticsParameters = new HashMap<>();
			analyticsParameters.put("package_name", "com.mivorio.dev692039.app740859");
			com.flurry.android.FlurryAgent.logEvent("banner_ad", analyticsParameters);
		}
	}

}
