package com.oblatro.mastermind.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talrovik.decodeletters.R;

/**
 * Class representing a Small Peg Slot
 */
public final class SmallPegSlot extends ImageView {
    /**
     * Constructs a Small Peg Slot
     *
     * @param context The context under which the Small Peg Slot is instantiated
     * @param attrs The attribute set for the Small Peg Slot
     */
    public SmallPegSlot(final Context context, final AttributeSet attrs) {
        // Starts as an empty slot, with the drawable set as the background, which leaves the image
        // source free.
        super(context, attrs);

        this.setBackgroundResource(R.drawable.smallslot);
    }
}
