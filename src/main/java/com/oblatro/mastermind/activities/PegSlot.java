/*
 * An ImageView subclass with only the XML-inflation constructor, so layouts can use it by class
 * name.
 */
package com.oblatro.mastermind.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class PegSlot extends ImageView {
    
    public PegSlot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
