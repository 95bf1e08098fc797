/*
 * Forwards events to Firebase Analytics, converting string maps into a Bundle of string values.
 * Screen timings are sent as a "screen_event" event with a "screen_name" parameter added.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalyticsTracker implements Tracker {
	private final FirebaseAnalytics analytics;
	
	public FirebaseAnalyticsTracker(Context context) {
			analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
	}
	
	@Override
	public void logEvent(String event) {
			logEvent(event, null);
	}
	
	@Override
	public void logEvent(String event, Map<String, String> params) {
			Bundle bundle = toBundle(params);
			analytics.logEvent(event, bundle);
	}
	
	@Override
	public void logTiming(String screenName) {
			logTiming(screenName, null);
	}
	
	@Override
	public void logTiming(String screenName, Map<String, String> params) {
			params = addScreenName(screenName, params);
			Bundle bundle = toBundle(params);
			analytics.logEvent("screen_event", bundle);
	}
	
	/**
	 * When the caller passes a map, that map itself gets the new entry; null gets a fresh HashMap.
	 */
	private static Map<String, String> addScreenName(String screenName, Map<String, String> params) {
			if (params == null) {
					params = new HashMap<>();
			}
			params.put("screen_name", screenName);
			return params;
	}
	
	private static Bundle toBundle(Map<String, String> params) {
			// A null or empty map becomes a null Bundle, so the event is logged with no
			// parameters.
			if (params == null || params.isEmpty()) {
					return null;
			}
			
			Bundle bundle = new Bundle();
			
			for (String key : params.keySet()) {
				bundle.putString(key, params.get(key));
			}
			
			return bundle;
	}
}
