/*
 * Builds the settings rows from AppSettings with fixed ids 1001 to 1008, and turns clicks, dialog
 * picks and cancels on those ids into preference writes and analytics events. Language names and
 * boolean option labels are built once in the constructor, then reused for both row summaries and
 * dialog choices. bind subscribes to the premium flag so each emission rebuilds the list. Premium
 * decides which rows appear, which options are gated and the time limit ceiling. Each change that
 * really alters a preference ends in refreshItems, except a language change, which recreates the
 * view instead.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.mikepenz.fastadapter.IItem;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsPresenterImpl extends FragmentPresenter<SettingsView> implements SettingsPresenter {

    private final ResourceProvider resources;

    private final SelectionState premium;

    private final AppSettings preferences;

    private final PurchaseHandler router;

    /**
     * Language code to localized name in LanguageOption order; the dialog's key and label lists
     * are both taken from this map, so they line up.
     */
    private Map<String, String> languageNames;

    /**
     * Keyed by the string form of each ToggleOption value. first is the row summary and second the
     * dialog label; rows look up String.valueOf of a boolean, e.g. "true".
     */
    private Map<String, Pair<String, String>> optionLabels;

    SettingsPresenterImpl(PurchaseHandler router,
                          SelectionState premium,
                          AppSettings preferences,
                          ResourceProvider resources,
                          SettingsView view) {
        super(view);
        this.resources = resources;
        this.preferences = preferences;
        this.premium = premium;
        this.router = router;

        // Both maps are filled eagerly here, so resources must already resolve strings when the
        // presenter is constructed.
        this.languageNames = new LinkedHashMap<>();
        for (final LanguageOption languageEntry : LanguageOption.values()) {
            this.languageNames.put(languageEntry.code,
                    this.resources.getString(languageEntry.labelRes));
        }

        this.optionLabels = new HashMap<>();
        for (final ToggleOption flag : ToggleOption.values()) {
            optionLabels.put(String.valueOf(flag.value), new Pair<>(resources.getString(flag.summaryRes), resources.getString(flag.labelRes)));
        }
    }

    @Override public final void bind() {
        super.bind();
        // A BehaviorSubject hands a new subscriber its latest value, if it has one, so the list
        // can refresh right away and again on each premium change.
        BehaviorSubject<Boolean> updates = premium.checkedFlag;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Subscription runs on the main thread and is registered through addDisposable. The
        // emitted value is not used, since refreshItems rereads premium state, and errors are
        // dropped.
        addDisposable(RxJavaPlugins.onAssembly(new ObservableSubscribeOn<>(updates, scheduler)).subscribe(
                value -> refreshQuietly((Boolean) value),
                error -> ignoreError((Throwable) error)));
    }

    @Override public final void openUpgrade(Activity activity) {
        router.launchPurchase(activity, new PremiumProduct().id);
    }

    @Override public final void setTimeLimit(String timeLimit) {
        // Text that is not an integer changes nothing.
        int newLimit = -1;
        try {
            newLimit = Integer.parseInt(timeLimit);
        } catch (Exception e) {
            return;
        }

        // Logs the raw parsed value before capping, so a value of 9000 is logged even if 6000 is
        // stored.
        trackEvent(SettingsEvents.staticDurationTimeEvent()
                .putData("state", "positive")
                .putData("time", String.valueOf(newLimit))
                .copy());

        int oldLimit = preferences.getStaticDurationTime();

        // The ceiling depends on premium: 30000 with it and 6000 without. For example, a free user
        // entering 9000 sees the free error and gets 6000.
        if (premium.hasChecked()) {
            if (newLimit > 30000) {
                view.showError(resources.getString(R.string.settings_max_time_premium));
                newLimit = 30000;
            }
        } else {
            if (newLimit > 6000) {
                view.showError(resources.getString(R.string.settings_max_time_free));
                newLimit = 6000;
            }
        }

        // No write or refresh when the capped value equals the stored one, e.g. entering 8000 as a
        // free user with 6000 already stored; the error is still shown.
        if (newLimit == oldLimit)
            return;

        preferences.setStaticDurationTime(newLimit);

        refreshItems();
    }

    @Override public final void refreshItems() {
        List<IItem> items = new ArrayList<>();

        // A stored language code missing from languageNames yields a null summary.
        String selectedLanguage = this.languageNames.get(preferences.getLanguage());
        TextItem language = (TextItem) new TextItem(resources.getString(R.string.settings_language), selectedLanguage)
                .withId(1001L);

        // Summaries use .first of the entry keyed by the boolean's string form, e.g. isAutoSave()
        // true looks up "true".
        String selectedAutoSave = this.optionLabels.get(String.valueOf(preferences.isAutoSave())).first;
        TextItem autoSave = (TextItem) new TextItem(resources.getString(R.string.settings_auto_save),
                resources.getString(R.string.settings_auto_save_description),
                selectedAutoSave)
                .withId(1002L);

        String selectedAutoPlay = this.optionLabels.get(String.valueOf(preferences.isAutoPlayDuringRecord())).first;
        TextItem autoPlay = (TextItem) new TextItem(resources.getString(R.string.settings_auto_play),
                resources.getString(R.string.settings_auto_play_description),
                selectedAutoPlay)
                .withId(1003L);

        String selectedMuted = this.optionLabels.get(String.valueOf(preferences.isMuted())).first;
        TextItem mute = (TextItem) new TextItem(resources.getString(R.string.settings_mute), resources.getString(R.string.settings_mute_description), selectedMuted)
                .withId(1004L);

        TextItem disableAds = (TextItem) new TextItem(resources.getString(R.string.settings_disable_ads))
                .withId(1005L);

        boolean staticDuration = preferences.isStaticDuration();
        String selectedDuration = this.optionLabels.get(String.valueOf(staticDuration)).first;
        TextItem useStaticDuration = (TextItem) new TextItem(resources.getString(R.string.settings_static_duration),
                resources.getString(R.string.settings_static_duration_description),
                selectedDuration)
                .withId(1006L);

        String timeLimit = String.valueOf(preferences.getStaticDurationTime());
        TextItem setTimeLimit = (TextItem) new TextItem(resources.getString(R.string.settings_static_duration_time),
                resources.format(R.string.settings_static_duration_time_value, new Object[]{timeLimit}))
                .withId(1007L);
        // The time limit row's selectable flag follows the static duration setting.
        setTimeLimit.selectable = staticDuration;

        TextItem version = (TextItem) new TextItem(resources.getString(R.string.settings_version), "1.2.9")
                .withId(1008L);
        // Shown disabled; 1008 has no case in onItemClicked.
        version.enabled = false;

        items.add(language);
        items.add(autoSave);
        items.add(autoPlay);

        // The disable-ads row exists only without premium, so later rows shift by one position;
        // ids, not positions, identify rows in every handler.
        boolean premiumEnabled = premium.hasChecked();
        if (!premiumEnabled) {
            items.add(disableAds);
        }

        items.add(useStaticDuration);
        items.add(setTimeLimit);
        items.add(mute);
        items.add(version);

        view.showItems(items);

        // the toolbar upgrade action is only visible without premium
        view.setPanelVisible(!premiumEnabled);
    }

    @Override public final void onItemClicked(long itemId) {
        AnalyticsEvent event = null;
        // Ids match those set in refreshItems; 1008 and unknown ids fall through and do nothing.
        switch ((int) itemId) {
            case 1001:
                event = SettingsEvents.languageEvent().putData("state", "show").copy();
                trackEvent(event);

                ArrayList<String> languageCodes = new ArrayList<>(languageNames.keySet());
                ArrayList<String> languageLabels = new ArrayList<>(languageNames.values());
                // Passes -1 as the description, unlike the boolean dialogs; keys here are language
                // codes.
                view.showOptionDialog(itemId, R.string.settings_language, -1, languageCodes, languageLabels);
                break;
            case 1002:
                // Auto save and auto play are premium-gated: without premium a click opens the
                // upgrade prompt instead of the dialog.
                if (premium.hasChecked()) {
                    trackEvent(SettingsEvents.autoSaveEvent().putData("state", "show").copy());

                    showOptionList(itemId, R.string.settings_auto_save, R.string.settings_auto_save_description, optionLabels);
                } else {
                    trackEvent(PremiumEvents.startFlowEvent().putData("state", "settings auto save").copy());

                    view.showUpgradePrompt();
                }
                break;
            case 1003:
                if (premium.hasChecked()) {
                    trackEvent(SettingsEvents.autoPlayEvent().putData("state", "show").copy());

                    showOptionList(itemId, R.string.settings_auto_play, R.string.settings_auto_play_description, optionLabels);
                } else {
                    trackEvent(PremiumEvents.startFlowEvent().putData("state", "settings auto play").copy());

                    view.showUpgradePrompt();
                }
                break;
            case 1004:
                trackEvent(SettingsEvents.muteEvent().putData("state", "show").copy());

                showOptionList(itemId, R.string.settings_mute, R.string.settings_mute_description, optionLabels);
                break;
            case 1005:
                trackEvent(PremiumEvents.startFlowEvent().putData("state", "settings ads").copy());
                trackEvent(new AnalyticsEvent("Settings Disable Ads"));

                view.showUpgradePrompt();
                break;
            case 1006:
                trackEvent(SettingsEvents.staticDurationEvent().putData("state", "show").copy());

                showOptionList(itemId,
                        R.string.settings_static_duration,
                        R.string.settings_static_duration_description,
                        optionLabels);
                break;
            case 1007:
                // The time limit uses its own dialog, and its result returns through setTimeLimit
                // rather than onOptionSelected.
                view.showTimeLimitDialog(preferences.getStaticDurationTime());
                break;
        }
    }

    private void showOptionList(long itemId,
                                int titleId,
                                int descriptionId,
                                Map<String, Pair<String, String>> values) {

        // Keys and labels come from the same map in its iteration order, so index i in the dialog
        // maps to keys.get(i) in onOptionSelected; labels use .second.
        Collection<Pair<String, String>> entries = values.values();
        List<String> keys = new ArrayList<>(values.keySet());
        List<String> labels = new ArrayList<>();
        for (Pair<String, String> label : entries) {
            labels.add(label.second);
        }

        view.showOptionDialog(itemId, titleId, descriptionId, keys, labels);
    }

    @Override public final void onItemCancelled(long itemId) {
        AnalyticsEvent event = null;
        // Only the option dialogs log a cancel; 1005, 1007 and unknown ids leave event null, so
        // nothing is tracked.
        switch ((int) itemId) {
            case 1001:
                event = SettingsEvents.languageEvent().putData("state", "negative").copy();
                break;
            case 1002:
                event = SettingsEvents.autoSaveEvent().putData("state", "negative").copy();
                break;
            case 1003:
                event = SettingsEvents.autoPlayEvent().putData("state", "negative").copy();
                break;
            case 1006:
                event = SettingsEvents.staticDurationEvent().putData("state", "negative").copy();
                break;
            case 1004:
                event = SettingsEvents.muteEvent().putData("state", "negative").copy();
                break;
        }

        if (event == null)
            return;

        trackEvent(event);
    }

    @Override public final void onOptionSelected(long itemId, List<String> keys, int index) {
        AnalyticsEvent event = null;
        boolean notify = false;
        // index is the position the dialog reported, resolved against the key list captured when
        // that dialog was shown.
        String selectedKey = keys.get(index);
        switch ((int) itemId) {
            case 1001:
                event = SettingsEvents.languageEvent().putData("state", "positive");
                if (!TextUtils.isEmpty(selectedKey))
                    event.putData("language", selectedKey);

                // The positive event is logged even when the choice equals the current value.
                trackEvent(event.copy());

                // A new language writes the preference and returns before the refresh check,
                // recreating the view instead.
                if (!TextUtils.equals(preferences.getLanguage(), selectedKey)) {
                    preferences.setLanguage(selectedKey);
                    view.recreateView();
                    return;
                }
                break;
            case 1002:
                // Boolean.parseBoolean is true only for "true", ignoring case, so any other key
                // means false.
                boolean autoSave = Boolean.parseBoolean(selectedKey);
                boolean original = preferences.isAutoSave();
                event = SettingsEvents.autoSaveEvent().putData("state", "positive")
                        .putData("enable", String.valueOf(autoSave));

                trackEvent(event.copy());

                if (original != autoSave) {
                    preferences.setAutoSave(autoSave);
                    notify = true;
                }
                break;
            case 1003:
                boolean autoPlay = Boolean.parseBoolean(selectedKey);
                boolean originalAutoPlay = preferences.isAutoPlayDuringRecord();
                event = SettingsEvents.autoPlayEvent().putData("state", "positive")
                        .putData("enable", String.valueOf(autoPlay));

                trackEvent(event.copy());

                if (originalAutoPlay != autoPlay) {
                    preferences.setAutoPlayDuringRecord(autoPlay);
                    notify = true;
                }
                break;
            case 1004:
                boolean mute = Boolean.parseBoolean(selectedKey);
                event = SettingsEvents.muteEvent().putData("state", "positive")
                        .putData("enable", String.valueOf(mute));

                trackEvent(event.copy());

                // Mute and static duration compare string forms: stored false and key "true"
                // differ, so true is written.
                if (!TextUtils.equals(String.valueOf(preferences.isMuted()), selectedKey)) {
                    preferences.setMuted(mute);
                    notify = true;
                }
                break;
            case 1006:
                boolean staticDuration = Boolean.parseBoolean(selectedKey);
                event = SettingsEvents.staticDurationEvent().putData("state", "positive")
                        .putData("enable", String.valueOf(staticDuration));

                trackEvent(event.copy());

                if (!TextUtils.equals(String.valueOf(preferences.isStaticDuration()), selectedKey)) {
                    preferences.setStaticDuration(staticDuration);
                    notify = true;
                }
                break;
        }

        // Rebuilds the list only if one of the boolean preferences actually changed.
        if (notify) {
            refreshItems();
        }
    }

    /**
     * The premium value is ignored; exceptions from the rebuild are swallowed so they don't reach
     * the subscription's error handler.
     */
    private void refreshQuietly(Boolean enabled) {
        try {
            refreshItems();
        } catch (Exception e) {
            // failures while refreshing are ignored
        }
    }

    private void ignoreError(final Throwable throwable) {
    }

}
