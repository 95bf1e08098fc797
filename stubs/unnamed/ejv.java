package unnamed;

import android.content.Context;

/**
 * Stand-in for recyclerview-flexibledivider's horizontal divider builder (not served).
 */
public class ejv extends ejn {
    public ejv(Context context) {
        super(context);
    }

    /** Continues with this builder. */
    public ejv a() {
        return this;
    }
}
