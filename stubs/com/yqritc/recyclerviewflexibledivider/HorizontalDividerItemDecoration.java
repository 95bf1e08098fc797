/*
 * Its builder offers no colour, size or margin calls, unlike the library's builder.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

/**
 * Stand-in for recyclerview-flexibledivider's horizontal divider (not served): only its builder.
 */
public final class HorizontalDividerItemDecoration {
    private HorizontalDividerItemDecoration() {
    }

    public static class Builder extends FlexibleDividerDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }

        /** Changes nothing; continues with this builder. */
        public Builder self() {
            return this;
        }
    }
}
