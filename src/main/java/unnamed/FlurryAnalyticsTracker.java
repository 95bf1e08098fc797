/*
 * Sends events to Flurry. The constructor configures and starts the SDK inline, and the log
 * methods call the static FlurryApi. Setup runs only when the SDK reports itself supported and the
 * static initialized flag is false, so a second construction only logs a message. The flag is set
 * last, after modules are registered, core tasks are submitted, providers are wired to registry
 * observers, and the optional cold-start and screen-time monitors are hooked to the application
 * lifecycle. Screen timings go out as "screen_event" carrying "screen_name".
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.flurry.android.agent.FlurryContentProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAnalyticsTracker implements Tracker {
	public FlurryAnalyticsTracker(String apiKey, Context context) {
		// Only logging, crash reporting and log level are set here. The other values read below,
		// such as session timeout, features, modules and the init listener, keep whatever
		// FlurryConfig starts with.
		FlurryConfig config = new FlurryConfig();
        config.loggingEnabled = true;
        config.crashReporting = true;
        config.logLevel = 2;
        // When the SDK is unsupported, nothing is initialized and the key is not checked, yet the
        // log methods still call FlurryApi.
        if (FlurryApi.isSdkSupported()) {
            if (TextUtils.isEmpty(apiKey)) {
                throw new IllegalArgumentException("API key not specified");
            }
            FlurryInit.initialize(context);
            FlurryAgentConfig.getInstance().apiKey = apiKey;
            FlurryAgentCore flurryAgentCore = FlurryAgentCore.getInstance();
            ReportingConfig reportingConfig = config.reportingConfig;
            boolean enableLogging = config.loggingEnabled;
            int logLevel = config.logLevel;
            long sessionTimeout = config.sessionTimeout;
            boolean crashReporting = config.crashReporting;
            boolean continueSession = config.continueSession;
            boolean includeBackgroundSessions = config.includeBackgroundSessions;
            int flurryFeatures = config.features;
            List<ModuleInfo> modules = config.modules;
            InitListener initListener = config.initListener;
            // The flag is static, so this guard holds across every instance of this tracker.
            if (FlurryAgentCore.initialized.get()) {
                FlurryLogger.logInfo("FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
            } else {
                FlurryLogger.logInfo("FlurryAgentImpl", "Initializing Flurry SDK");
                if (FlurryAgentCore.initialized.get()) {
                    FlurryLogger.logInfo("FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
                } else {flurryAgentCore.modules = modules;}
				
				CoreInit.initialize();
                flurryAgentCore.submit(new FlurryAgentCore$1(flurryAgentCore, context, modules));
				// Each provider in the shared module set is subscribed to its matching registry
				// observer; a null module set skips all of them.
				ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();
                ModuleSet moduleSet = ModuleSet.getInstance();
                if (moduleSet != null) {
                    moduleSet.applicationProvider.subscribe(moduleRegistry.applicationObserver);
                    moduleSet.deviceProvider.subscribe(moduleRegistry.deviceObserver);
                    moduleSet.localeProvider.subscribe(moduleRegistry.localeObserver);
                    moduleSet.locationProvider.subscribe(moduleRegistry.locationObserver);
                    moduleSet.networkProvider.subscribe(moduleRegistry.networkObserver);
                    moduleSet.crashProvider.subscribe(moduleRegistry.crashObserver);
                    moduleSet.sessionProvider.subscribe(moduleRegistry.sessionObserver);
                    moduleSet.idProvider.subscribe(moduleRegistry.idObserver);
                    moduleSet.installProvider.subscribe(moduleRegistry.installObserver);
                    moduleSet.timezoneProvider.subscribe(moduleRegistry.timezoneObserver);
                    moduleSet.lifecycleProvider.subscribe(moduleRegistry.lifecycleObserver);
                    moduleSet.reportingProvider.subscribe(moduleRegistry.reportingObserver);
                    moduleSet.configProvider.subscribe(moduleRegistry.configObserver);
                    moduleSet.consentProvider.subscribe(moduleRegistry.consentObserver);
                    moduleSet.variantProvider.subscribe(moduleRegistry.variantObserver);
                }
                FlurryAgentConfig.getInstance().start();
				ModuleSet.getInstance().crashProvider.enabled = crashReporting;
                // The listener is handed to the agent core as a submitted task rather than called
                // here.
                if (initListener != null) {
                    flurryAgentCore.submit(new FlurryAgentCore$2(flurryAgentCore, initListener));
                }
                if (enableLogging) {
                    FlurryLogger.enableLogging();
                } else {
                    FlurryLogger.disableLogging();
                }
                FlurryLogger.setLogLevel(logLevel);
                // Session timeout with reporting config, and continue-session with background
                // sessions, are passed as two separate submitted tasks.
                flurryAgentCore.submit(new FlurryAgentCore$4(flurryAgentCore, sessionTimeout, reportingConfig));
                flurryAgentCore.submit(new FlurryAgentCore$5(flurryAgentCore, continueSession, includeBackgroundSessions));
                ColdStartTracker coldStartMonitor;
                // A feature counts as on only when all of its bits are set in the features mask.
                if ((flurryFeatures & FlurryFeatures.COLD_START) == FlurryFeatures.COLD_START) {
                    coldStartMonitor = ColdStartTracker.getInstance();
                    // Start time and available memory come from columns 0 and 1 of the content
                    // provider row. Without a cursor, the class load time and the device's current
                    // available memory are used instead.
                    Uri contentUri = FlurryContentProvider.a(context, "coldstart");
                    Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        coldStartMonitor.startTime = cursor.getLong(0);
                        coldStartMonitor.availableMemory = cursor.getLong(1);
                        cursor.close();
                    } else {
                        ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(context);
                        coldStartMonitor.startTime = ColdStartTracker.classLoadTime;
                        coldStartMonitor.availableMemory = memoryInfo.availMem;
                    }
                    FlurryLogger.logDebug("ColdStartMonitor", new StringBuilder("Register with Content Provider: ").append(cursor != null).append(", start time: ").append(coldStartMonitor.startTime).append(", memory: ").append(coldStartMonitor.availableMemory).toString());
                    // Callbacks are registered at most once per monitor, and only when the
                    // application context is an Application; otherwise tracking is never set.
                    if (coldStartMonitor.lifecycleCallbacks == null) {
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext instanceof Application) {
                            coldStartMonitor.tracking = true;
                            coldStartMonitor.activityMap = new HashMap();
                            coldStartMonitor.lifecycleCallbacks = new ColdStartTracker$1(coldStartMonitor);
                            ((Application) applicationContext).registerActivityLifecycleCallbacks(coldStartMonitor.lifecycleCallbacks);
							coldStartMonitor.lifecycleObserver = new ColdStartTracker$2(coldStartMonitor);
                            ModuleSet.getInstance().lifecycleProvider.subscribe(coldStartMonitor.lifecycleObserver);
                        }
                    }
                }
                if ((flurryFeatures & FlurryFeatures.SCREEN_TIME) == FlurryFeatures.SCREEN_TIME) {
                    ScreenTimeTracker screenTimeMonitor = ScreenTimeTracker.getInstance();
                    FlurryLogger.log(3, "ScreenTimeMonitor", "Register Screen Time metrics.");
                    // Same once-only, Application-only registration as the cold-start monitor.
                    if (screenTimeMonitor.lifecycleCallbacks == null) {
                        Context applicationContext2 = context.getApplicationContext();
                        if (applicationContext2 instanceof Application) {
                            screenTimeMonitor.lifecycleCallbacks = new ScreenTimeTracker$1(screenTimeMonitor);
                            ((Application) applicationContext2).registerActivityLifecycleCallbacks(screenTimeMonitor.lifecycleCallbacks);
                        }
                    }
                }
                // Set last, so an exception anywhere above leaves the flag false and a later
                // construction runs the whole setup again.
                FlurryAgentCore.initialized.set(true);
            }
        }
	}
	
	@Override
	public void logEvent(String event) {
			FlurryApi.logEvent(event);
	}
	
	@Override
	public void logEvent(String event, Map<String, String> params) {
			FlurryApi.logEvent(event, params);
	}
	
	@Override
	public void logTiming(String screenName) {
			logTiming(screenName, null);
	}
	
	@Override
	public void logTiming(String screenName, Map<String, String> params) {
			// The caller's map, if given, gets screen_name added in place before "screen_event" is
			// logged.
			params = addScreenName(screenName, params);
			FlurryApi.logEvent("screen_event", params);
	}
	
	private static Map<String, String> addScreenName(String screenName, Map<String, String> params) {
			if (params == null) {
					params = new HashMap<>();
			}
			params.put("screen_name", screenName);
			return params;
	}

}
