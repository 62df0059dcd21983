/*
 * A message dialog with two buttons and a close icon, configured through setters that only store
 * values. onCreate reads those values once, so the setters must be called before the dialog is
 * first shown. Each button gets the caller's listener if one was set; otherwise it gets a listener
 * that just dismisses. When a caller's listener is used, this class does not dismiss on its
 * behalf. The close icon always dismisses.
 */
package com.cts.recruit.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cts.recruit.R;

public class Ok_Cancel_Dialog extends AlertDialog {
	private Button btnOk;
	private Button btnCancel;
	private String message = "";
	private String lefttext = "";
	private String righttext = "";
	private TextView tvMsg;
	private ImageButton bv_remove;
	private boolean cancelvisible = false;
	private Context mContext;

	public Ok_Cancel_Dialog(Context context) {
		super(context, R.style.DialogStyle);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ok_cancel);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		bv_remove = (ImageButton) findViewById(R.id.bv_remove);
		bv_remove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// The listener must be set before onCreate runs; setting it after the dialog is shown
		// leaves the default dismiss listener in place.
		if (onConfirmClickListener != null) {
			btnOk.setOnClickListener(onConfirmClickListener);
		} else {
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		if (onCancelClickListener != null) {
			btnCancel.setOnClickListener(onCancelClickListener);
		} else {
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		tvMsg.setText(message);

		// An empty label keeps the button text from the layout. If setLefttxt is never called or
		// is given "", btnOk shows its layout default.
		if (!TextUtils.isEmpty(lefttext)) {
			btnOk.setText(lefttext);
		}
		if (!TextUtils.isEmpty(righttext)) {
			btnCancel.setText(righttext);
		}

	}

	public void setCancelVisible(boolean visible) {
		this.cancelvisible = visible;
	}

	public void setMessage(String mRes) {
		this.message = mRes;
	}

	public void setLefttxt(String txt) {
		this.lefttext = txt;
	}

	public void setRighttxt(String txt) {
		this.righttext = txt;
	}

	private View.OnClickListener onConfirmClickListener;

	private View.OnClickListener onCancelClickListener;

	public void setOnConfirmClickListener(android.view.View.OnClickListener listener) {
		onConfirmClickListener = listener;
	}

	/**
	 * Stores the listener that onCreate attaches to btnCancel.
	 */
	public void setOnClickListeners(android.view.View.OnClickListener listener) {
		onCancelClickListener = listener;
	}

}
