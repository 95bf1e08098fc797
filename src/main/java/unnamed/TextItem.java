/*
 * A plain text list row with a title, an optional subtitle and a caption, shown through
 * DetailViewHolder. That holder casts bound items to TextItem and hides an empty subtitle.
 * Equality and hashing compare the three strings null-safely, on top of the selectable and enabled
 * flags from the superclass.
 */
package unnamed;

import android.view.View;

public final class TextItem extends AbstractSelectableItem {
    public final String caption;
    public final String subtitle;
    public final String title;

    /**
     * Leaves both subtitle and caption null.
     */
    public TextItem(final String title) {
        this(title, null);
    }

    /**
     * The second argument is the caption, not the subtitle. The subtitle stays null, so
     * DetailViewHolder hides it.
     */
    public TextItem(final String title, final String caption) {
        this(title, null, caption);
    }

    public TextItem(final String title, final String subtitle, final String caption) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public RecyclerViewHolder createViewHolder(final View view) {
        // This must stay paired with DetailViewHolder, whose bind casts the item to TextItem.
        return new DetailViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.text_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_text;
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
        final TextItem textItem = (TextItem)o;
        String title;
        if ((title = this.title) != null) {
            if (!title.equals((Object)textItem.title)) {
                return false;
            }
        }
        else if (textItem.title != null) {
            return false;
        }
        String subtitle;
        if ((subtitle = this.subtitle) != null) {
            if (!subtitle.equals((Object)textItem.subtitle)) {
                return false;
            }
        }
        else if (textItem.subtitle != null) {
            return false;
        }
        String caption;
        if ((caption = this.caption) != null) {
            if (!caption.equals((Object)textItem.caption)) {
                return false;
            }
        }
        else if (textItem.caption != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a super hash of 0, title "a" (hash 97) and null subtitle and caption, this yields
        // (97 * 31 + 0) * 31 + 0 = 93217.
        int n = super.hashCode() * 31;
        final String title = this.title;
        int hashCode;
        if (title != null) {
            hashCode = title.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int n2 = (n + hashCode) * 31;
        final String subtitle = this.subtitle;
        int hashCode2;
        if (subtitle != null) {
            hashCode2 = subtitle.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        n = (n2 + hashCode2) * 31;
        final String caption = this.caption;
        int hashCode3;
        if (caption != null) {
            hashCode3 = caption.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        return n + hashCode3;
    }
}
