/*
 * Builds and shows three kinds of small dialog in a shared style: a confirm tip, a two-option
 * picker and a call prompt. Each inflates its layout, replaces default texts only with non-null
 * arguments, and wires buttons so an action button calls the optional listener first and then
 * dismisses, while cancel buttons just dismiss. The nested interfaces are the callbacks for those
 * action buttons.
 */
package com.androidkun.frame.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.androidkun.frame.R;

public class TipDialogUtil {
	public static void showTipDialog(Context context,String tip, final ShowTipDialogLinstener showTipDialogLinstener){
		// dialog is final so the click listeners below can dismiss it.
		final Dialog dialog = new Dialog(context, R.style.tip_dialog_style);
		View view = View.inflate(context, R.layout.dialog_tip, null);
		TextView text_tip = (TextView) view.findViewById(R.id.text_tip);
		if(tip!=null){
			text_tip.setText(tip);
		}
		view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showTipDialogLinstener != null) {
					showTipDialogLinstener.sure();
				}
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * The two option texts double as the click targets, each firing its own listener method before
	 * dismissing.
	 */
	public static void showSelectTipDialog(Context context, String select1, String select2, final ShowSelectTipDialogLinstener showSelectTipDialogLinstener){
		final Dialog dialog = new Dialog(context, R.style.tip_dialog_style);
		View view = View.inflate(context, R.layout.dialog_select_tip, null);
		TextView text_select1 = (TextView) view.findViewById(R.id.text_frend);
		TextView text_select2 = (TextView) view.findViewById(R.id.text_other);
		if(select1!=null){
			text_select1.setText(select1);
		}
		if(select2!=null){
			text_select2.setText(select2);
		}
		view.findViewById(R.id.text_frend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showSelectTipDialogLinstener != null) {
					showSelectTipDialogLinstener.frend();
				}
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.text_other).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showSelectTipDialogLinstener != null) {
					showSelectTipDialogLinstener.other();
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public static void showCallTipDialog(Context context,String  phone,String btn1,String btn2, final ShowCallTipDialogLinstener showCallTipDialogLinstener){
		final Dialog dialog = new Dialog(context, R.style.tip_dialog_style);
		View view = View.inflate(context, R.layout.dialog_call_tip, null);
		TextView text_phone = (TextView) view.findViewById(R.id.text_phone);
		if(phone!=null){
			text_phone.setText(phone);
		}
		// btn1 labels the cancel button and btn2 the call button; a null leaves the layout's text.
		TextView text_select1 = (TextView) view.findViewById(R.id.btn_cancle);
		TextView text_select2 = (TextView) view.findViewById(R.id.btn_call);
		if(btn1!=null){
			text_select1.setText(btn1);
		}
		if(btn2!=null){
			text_select2.setText(btn2);
		}
		// Only the call button reaches the listener; dismissal happens after call() returns, so a
		// listener that throws leaves the dialog open.
		view.findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showCallTipDialogLinstener != null) {
					showCallTipDialogLinstener.call();
				}
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Every listener parameter may be null, in which case the action button just dismisses its
	 * dialog.
	 */
	public interface ShowTipDialogLinstener{
		void sure();
	}
	public interface ShowSelectTipDialogLinstener {
		void frend();

		void other();
	}
	public interface ShowCallTipDialogLinstener {
		void call();

	}

}
