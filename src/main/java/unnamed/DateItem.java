/*
 * Turns a Project into a list row keyed by its file path, titled with the project name, and
 * carrying a modified-time string that is formatted once, when the item is built. Its identifier
 * and equality use the path hash, path, name, time text and raw timestamp. It is shown through
 * EventViewHolder, which casts bound items back to DateItem.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public final class DateItem extends AbstractSelectableItem {
    /**
     * Hash of the file path, also returned as the list identifier. Two paths with equal hash codes
     * share an identifier, while equals still tells them apart by key.
     */
    private final int identifierHash;
    public final String key;
    public final String timeText;
    private final long timestamp;
    public final String title;

    public DateItem(final Project project) {
        final String filePath = project.filePath;
        // project.filePath must not be null, since calling hashCode on it here would throw.
        this.identifierHash = filePath.hashCode();
        this.title = project.name;
        this.key = filePath;
        final long lastModified = project.lastModified;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(lastModified));
        String formatted;
        // Only the time of day is shown for items modified today.
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && Calendar.getInstance().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            formatted = DateFormat.format("kk:mm", calendar).toString();
        }
        else {
            formatted = DateFormat.format("kk:mm dd/MM/yyyy", calendar).toString();
        }
        // The text is compared against the clock only at construction, so it is not refreshed if
        // the item lives past that day.
        this.timeText = formatted;
        this.timestamp = project.lastModified;
    }

    public int compareByTimestamp(final DateItem dateItem) {
        // The arguments are swapped so that newer items sort first. With this item at 100 and the
        // other at 200 the result is positive, placing this item after the other.
        return Long.compare(dateItem.timestamp, this.timestamp);
    }

    @Override
    public RecyclerViewHolder createViewHolder(final View view) {
        return new EventViewHolder(view);
    }

    @Override
    public int getType() {
        return 2131231063;
    }

    @Override
    public int getLayoutRes() {
        return 2131427426;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final DateItem dateItem = (DateItem)o;
        if (this.identifierHash != dateItem.identifierHash) {
            return false;
        }
        if (this.timestamp != dateItem.timestamp) {
            return false;
        }
        if (this.title != null) {
            if (!this.title.equals(dateItem.title)) {
                return false;
            }
        }
        else if (dateItem.title != null) {
            return false;
        }
        if (this.key != null) {
            if (!this.key.equals(dateItem.key)) {
                return false;
            }
        }
        else if (dateItem.key != null) {
            return false;
        }
        if (this.timeText != null) {
            if (!this.timeText.equals(dateItem.timeText)) {
                return false;
            }
        }
        else if (dateItem.timeText != null) {
            return false;
        }
        return true;
    }

    @Override
    public long getIdentifier() {
        // The int hash is widened to long, so a negative path hash gives a negative identifier.
        return this.identifierHash;
    }

    @Override
    public int hashCode() {
        int n = (super.hashCode() * 31 + this.identifierHash) * 31;
        final String title = this.title;
        int hashCode;
        if (title != null) {
            hashCode = title.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int n2 = (n + hashCode) * 31;
        final String key = this.key;
        int hashCode2;
        if (key != null) {
            hashCode2 = key.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        n = (n2 + hashCode2) * 31;
        final String timeText = this.timeText;
        int hashCode3;
        if (timeText != null) {
            hashCode3 = timeText.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its two halves. For 0x100000005 the
        // upper half 1 XOR the lower half 5 gives 4.
        return (n + hashCode3) * 31 + (int) (this.timestamp ^ this.timestamp >>> 32);
    }
}
