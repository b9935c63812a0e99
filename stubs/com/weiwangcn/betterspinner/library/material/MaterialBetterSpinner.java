// Stand-in for MaterialBetterSpinner (not served by Maven Central): a text field that cannot be
// typed into and offers its adapter's items as a drop-down when tapped.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Choosing an item sets it as the text. Text never filters the list, so the drop-down always
 * offers every item.
 */
public class MaterialBetterSpinner extends AppCompatAutoCompleteTextView {

    /**
     * Plain AppCompat field, without the floating label and drop-down arrow that the library's
     * material spinner draws.
     */
    public MaterialBetterSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No key listener: no typing and no soft keyboard.
        setKeyListener(null);
        setCursorVisible(false);
    }

    @Override
    public boolean enoughToFilter() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getAdapter() != null) {
            showDropDown();
        }
        return handled;
    }
}
