/*
 * Connects a NewRemindActivity's view fields and click handlers to the views found under the given
 * root, and undoes that in unbind. The constructor looks up each required id, casts the view to
 * its declared type and stores it in the activity's field. For the six clickable views it also
 * keeps its own reference and attaches a debouncing listener that calls the activity method of the
 * same name. Construction must come first; unbind may then run once, and a second call throws
 * IllegalStateException.
 */
package com.androidkun.frame.activity.me.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.frame.R;
import com.androidkun.frame.view.TopBar;

/**
 * T lets any subclass of NewRemindActivity be bound by this same code, since only the fields and
 * methods it inherits are touched.
 */
public class NewRemindActivity_ViewBinding<T extends NewRemindActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references are kept apart from the target's fields so unbind can still reach each
   * clickable view to remove its listener; only img_remind is also stored on the activity.
   */
  private View viewImgRemind;

  private View viewImgbtnAdd;

  private View viewRelRemindWhy;

  private View viewRelRemindWho;

  private View viewRelSex;

  private View viewRelRemindTime;

  /**
   * Must run on the main thread; source is the root searched for every id, and a missing id or
   * wrong type makes the lookup throw with the quoted description as its message.
   */
  @UiThread
  public NewRemindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar_newremind = Utils.findRequiredViewAsType(source, R.id.topbar_newremind, "field 'topbar_newremind'", TopBar.class);
    target.edit_remind_nickname = Utils.findRequiredViewAsType(source, R.id.edit_remind_nickname, "field 'edit_remind_nickname'", EditText.class);
    target.edit_remind_age = Utils.findRequiredViewAsType(source, R.id.edit_remind_age, "field 'edit_remind_age'", EditText.class);
    target.edit_remind_other = Utils.findRequiredViewAsType(source, R.id.edit_remind_other, "field 'edit_remind_other'", EditText.class);
    target.text_why = Utils.findRequiredViewAsType(source, R.id.text_why, "field 'text_why'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    // img_remind is both a field and a click target, so it is found once as a plain View and then
    // cast, giving the field and the listener the same object.
    view = Utils.findRequiredView(source, R.id.img_remind, "field 'img_remind' and method 'img_remind'");
    target.img_remind = Utils.castView(view, R.id.img_remind, "field 'img_remind'", ImageView.class);
    viewImgRemind = view;
    // The debouncing listener drops a tap that lands before the previous one has been handled, so
    // a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_remind();
      }
    });
    target.activity_new_remind = Utils.findRequiredViewAsType(source, R.id.activity_new_remind, "field 'activity_new_remind'", LinearLayout.class);
    target.text_who = Utils.findRequiredViewAsType(source, R.id.text_who, "field 'text_who'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radiobtn0 = Utils.findRequiredViewAsType(source, R.id.radiobtn0, "field 'radiobtn0'", RadioButton.class);
    target.radiobtn1 = Utils.findRequiredViewAsType(source, R.id.radiobtn1, "field 'radiobtn1'", RadioButton.class);
    target.radiobtn2 = Utils.findRequiredViewAsType(source, R.id.radiobtn2, "field 'radiobtn2'", RadioButton.class);
    target.radiobtn3 = Utils.findRequiredViewAsType(source, R.id.radiobtn3, "field 'radiobtn3'", RadioButton.class);
    // imgbtn_add has a handler but no activity field, so it is not cast and only this binding
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.imgbtn_add, "method 'imgbtn_add'");
    viewImgbtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgbtn_add();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_remind_why, "method 'rel_remind_why'");
    viewRelRemindWhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_remind_why();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_remind_who, "method 'rel_remind_who'");
    viewRelRemindWho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_remind_who();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sex, "method 'rel_sex'");
    viewRelSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_remind_time, "method 'rel_remind_time'");
    viewRelRemindTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rel_remind_time();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it the listener references below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its hold on the view tree after unbind.
    target.topbar_newremind = null;
    target.edit_remind_nickname = null;
    target.edit_remind_age = null;
    target.edit_remind_other = null;
    target.text_why = null;
    target.text_time = null;
    target.text_sex = null;
    target.img_remind = null;
    target.activity_new_remind = null;
    target.text_who = null;
    target.radioGroup = null;
    target.radiobtn0 = null;
    target.radiobtn1 = null;
    target.radiobtn2 = null;
    target.radiobtn3 = null;

    // Each anonymous listener holds the activity, so it is removed before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    viewImgRemind.setOnClickListener(null);
    viewImgRemind = null;
    viewImgbtnAdd.setOnClickListener(null);
    viewImgbtnAdd = null;
    viewRelRemindWhy.setOnClickListener(null);
    viewRelRemindWhy = null;
    viewRelRemindWho.setOnClickListener(null);
    viewRelRemindWho = null;
    viewRelSex.setOnClickListener(null);
    viewRelSex = null;
    viewRelRemindTime.setOnClickListener(null);
    viewRelRemindTime = null;

    // Cleared last, so a later unbind call hits the check above and throws.
    this.target = null;
  }
}
