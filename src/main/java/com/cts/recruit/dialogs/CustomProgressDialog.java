/*
 * Builds the loading dialog only through createDialog, since the constructor is private; the
 * layout is set during construction, so setMessage can update its text straight away.
 */
package com.cts.recruit.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cts.recruit.R;

/**
 * 加载提示框: a spinner with a message, shown by Util.startProgressDialog.
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context, R.style.DialogStyle);
		setContentView(R.layout.dialog_custom_progress);
	}

	public static CustomProgressDialog createDialog(Context context, boolean cancelable) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * Works before show() because the content view already exists from the constructor.
	 */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.tv_loadingmsg)).setText(message);
	}

}
