/*
 * Fills ReturnOnGoingActivity's two TextView fields from the source view and nulls them in unbind.
 * unbind works only once: it clears target, and any later call throws.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.frame.R;

public class ReturnOnGoingActivity_ViewBinding<T extends ReturnOnGoingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReturnOnGoingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view found is not a TextView; the quoted text names
        // the field in the error.
        target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
        target.text_sales_num = Utils.findRequiredViewAsType(source, R.id.text_sales_num, "field 'text_sales_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy so that the null check and the clearing act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text_distance = null;
        target.text_sales_num = null;
        this.target = null;
    }
}
