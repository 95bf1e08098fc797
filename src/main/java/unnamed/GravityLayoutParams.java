/*
 * Margin layout params that carry a gravity int, taken from a fixed default, the XML layout
 * gravity attribute or another instance; plain LayoutParams leave it at 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GravityLayoutParams extends android.view.ViewGroup.MarginLayoutParams
{

    public GravityLayoutParams()
    {
        super(-2, -2);
        gravity = 0;
        gravity = 0x800013;
    }

    public GravityLayoutParams(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        gravity = 0;
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, AttrIdArrays.layoutGravityAttrs);
        // A missing attribute yields 0, and the array is recycled only after the read.
        gravity = typedarray.getInt(AttrIdArrays.layoutGravityIndex, 0);
        typedarray.recycle();
    }

    public GravityLayoutParams(GravityLayoutParams gravitylayoutparams)
    {
        super(gravitylayoutparams);
        gravity = 0;
        gravity = gravitylayoutparams.gravity;
    }

    public GravityLayoutParams(android.view.ViewGroup.LayoutParams layoutparams)
    {
        // A GravityLayoutParams passed through a LayoutParams-typed reference lands here and keeps
        // gravity 0.
        super(layoutparams);
        gravity = 0;
    }

    public int gravity;
}
