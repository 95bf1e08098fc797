/*
 * Keeps a checked flag per purchase name in preferences and publishes updates. setChecked and
 * clearChecked each recompute whether any history name is checked and emit the result on
 * checkedFlag and as a SelectionChange.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;

public final class SelectionState
        extends BasePrefsHolder {

    /**
     * Starts at false and replays its latest value to each new subscriber.
     */
    public BehaviorSubject<Boolean> checkedFlag =
            BehaviorSubject.createDefault(false);
    private BehaviorSubject<SelectionChange> changes =
            BehaviorSubject.create();

    public final ItemIndex index;

    public SelectionState(ItemIndex index, PrefsStorage prefs) {
        super(prefs);
        this.index = index;
    }

    public final boolean isChecked(PurchaseRecord item) {
        if (item == null) {
            return false;
        }

        // The name is the preference key, so two records sharing a name share one flag.
        String key = item.name;
        return prefs.get(
                key,
                Boolean.FALSE
        );
    }

    /**
     * A null item throws NullPointerException here.
     */
    public final void setChecked(PurchaseRecord item) {
        String key = item.name;
        prefs.put(key, true);
        publishChange(item);
    }

    public final void clearChecked() {
        // Example: with history names a and b, both are stored as false, then checkedFlag emits
        // false.
        for (String name : index.getItemNames()) {
            prefs.put(name, false);
        }
        publishChange(null);
    }

    private void publishChange(PurchaseRecord item) {
        // The emitted flag covers all history names, not just this item.
        boolean checked = hasChecked();
        checkedFlag.onNext(checked);
        changes.onNext(new SelectionChange(item, checked));
    }

    public final boolean hasChecked() {
        // Names come from purchase history, so a stored true flag for a name absent from it does
        // not count.
        for (String name : index.getItemNames()) {
            if (prefs.get(name,  Boolean.FALSE)) {
                return true;
            }
        }

        return false;
    }
}
