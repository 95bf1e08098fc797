package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Flurry SDK (not served), with the internals FlurryAnalyticsTracker inlines.
 * There is no Flurry agent here: isSdkSupported() answers false, so the tracker skips the agent's
 * start-up, and events go to the log under the tag "FlurryAgent".
 */
public final class FlurryApi {
    private FlurryApi() {
    }

    static boolean isSdkSupported() {
        return false;
    }

    static void logEvent(String name) {
        // Only writes the name to Logcat; the Flurry SDK's logEvent records the event for upload
        // to Flurry's analytics service.
        Log.i("FlurryAgent", name);
    }

    static void logEvent(String name, Map<String, String> params) {
        // The parameters only go into the logged text through the map's toString, and nothing is
        // sent anywhere.
        Log.i("FlurryAgent", params == null ? name : name + " " + params);
    }
}

final class FlurryConfig {
    boolean loggingEnabled;
    boolean crashReporting = true;
    int logLevel = Log.WARN;
    ReportingConfig reportingConfig;
    long sessionTimeout = 10000;
    boolean continueSession;
    boolean includeBackgroundSessions;
    int features;
    List<ModuleInfo> modules = new ArrayList<>();
    InitListener initListener;
}

final class ReportingConfig {
}

final class ModuleInfo {
}

interface InitListener {
    void onInitialized();
}

final class FlurryFeatures {
    static final int COLD_START = 1;
    static final int SCREEN_TIME = 2;
}

final class FlurryLogger {
    private static boolean enabled;
    private static int level = Log.WARN;

    static void enableLogging() {
        enabled = true;
    }

    static void disableLogging() {
        enabled = false;
    }

    static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    static void log(int priority, String tag, String message) {
        if (enabled || priority >= level) {
            Log.println(priority, tag, message);
        }
    }

    static void logInfo(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    static void logDebug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }
}

final class FlurryInit {
    static Context context;

    static void initialize(Context c) {
        context = c.getApplicationContext();
    }
}

final class CoreInit {
    static void initialize() {
    }
}

final class FlurryAgentConfig {
    private static final FlurryAgentConfig INSTANCE = new FlurryAgentConfig();
    String apiKey;
    boolean started;

    static FlurryAgentConfig getInstance() {
        return INSTANCE;
    }

    void start() {
        started = apiKey != null;
    }
}

final class FlurryAgentCore {
    static final AtomicBoolean initialized = new AtomicBoolean();
    private static final FlurryAgentCore INSTANCE = new FlurryAgentCore();
    List<ModuleInfo> modules;
    long sessionTimeout;
    boolean continueSession;
    boolean includeBackgroundSessions;

    static FlurryAgentCore getInstance() {
        return INSTANCE;
    }

    void submit(Runnable task) {
        task.run();
    }
}

final class FlurryAgentCore$1 implements Runnable {
    private final FlurryAgentCore core;
    private final List<ModuleInfo> modules;

    FlurryAgentCore$1(FlurryAgentCore core, Context context, List<ModuleInfo> modules) {
        this.core = core;
        this.modules = modules;
    }

    public void run() {
        core.modules = modules;
    }
}

final class FlurryAgentCore$2 implements Runnable {
    private final InitListener listener;

    FlurryAgentCore$2(FlurryAgentCore core, InitListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.onInitialized();
    }
}

final class FlurryAgentCore$4 implements Runnable {
    private final FlurryAgentCore core;
    private final long timeout;

    FlurryAgentCore$4(FlurryAgentCore core, long timeout, ReportingConfig config) {
        this.core = core;
        this.timeout = timeout;
    }

    public void run() {
        core.sessionTimeout = timeout;
    }
}

final class FlurryAgentCore$5 implements Runnable {
    private final FlurryAgentCore core;
    private final boolean continueSession;
    private final boolean background;

    FlurryAgentCore$5(FlurryAgentCore core, boolean continueSession, boolean background) {
        this.core = core;
        this.continueSession = continueSession;
        this.background = background;
    }

    public void run() {
        core.continueSession = continueSession;
        core.includeBackgroundSessions = background;
    }
}

/** Something modules subscribe to. */
final class ModuleProvider {
    final List<Object> observers = new ArrayList<>();
    boolean enabled = true;

    void subscribe(Object observer) {
        observers.add(observer);
    }
}

final class ModuleSet {
    private static final ModuleSet INSTANCE = new ModuleSet();
    final ModuleProvider applicationProvider = new ModuleProvider(), deviceProvider = new ModuleProvider(),
            localeProvider = new ModuleProvider(), locationProvider = new ModuleProvider(),
            networkProvider = new ModuleProvider(), crashProvider = new ModuleProvider(),
            sessionProvider = new ModuleProvider(), idProvider = new ModuleProvider(),
            installProvider = new ModuleProvider(), timezoneProvider = new ModuleProvider(),
            lifecycleProvider = new ModuleProvider(), reportingProvider = new ModuleProvider(),
            configProvider = new ModuleProvider(), consentProvider = new ModuleProvider(),
            variantProvider = new ModuleProvider();

    static ModuleSet getInstance() {
        return INSTANCE;
    }
}

final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();
    final Object applicationObserver = "application", deviceObserver = "device", localeObserver = "locale",
            locationObserver = "location", networkObserver = "network", crashObserver = "crash",
            sessionObserver = "session", idObserver = "id", installObserver = "install",
            timezoneObserver = "timezone", lifecycleObserver = "lifecycle", reportingObserver = "reporting",
            configObserver = "config", consentObserver = "consent", variantObserver = "variant";

    static ModuleRegistry getInstance() {
        return INSTANCE;
    }
}

final class MemoryUtils {
    static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}

/** Activity callbacks that do nothing unless overridden. */
abstract class FlurryLifecycle implements Application.ActivityLifecycleCallbacks {
    public void onActivityCreated(Activity a, Bundle b) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityResumed(Activity a) {
    }

    public void onActivityPaused(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }

    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    public void onActivityDestroyed(Activity a) {
    }
}

final class ColdStartTracker {
    static final long classLoadTime = System.currentTimeMillis();
    private static final ColdStartTracker INSTANCE = new ColdStartTracker();
    long startTime;
    long availableMemory;
    boolean tracking;
    Map activityMap;
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    Object lifecycleObserver;

    static ColdStartTracker getInstance() {
        return INSTANCE;
    }
}

final class ColdStartTracker$1 extends FlurryLifecycle {
    private final ColdStartTracker tracker;

    ColdStartTracker$1(ColdStartTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity a) {
        tracker.tracking = false;
    }
}

final class ColdStartTracker$2 {
    final ColdStartTracker tracker;

    ColdStartTracker$2(ColdStartTracker tracker) {
        this.tracker = tracker;
    }
}

final class ScreenTimeTracker {
    private static final ScreenTimeTracker INSTANCE = new ScreenTimeTracker();
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    static ScreenTimeTracker getInstance() {
        return INSTANCE;
    }
}

final class ScreenTimeTracker$1 extends FlurryLifecycle {
    ScreenTimeTracker$1(ScreenTimeTracker tracker) {
    }
}
