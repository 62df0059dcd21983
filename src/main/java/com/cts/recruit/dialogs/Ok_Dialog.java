package com.cts.recruit.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cts.recruit.R;

/**
 * Message dialog with only the OK button: Ok_Cancel_Dialog with its cancel button hidden.
 */
public class Ok_Dialog extends Ok_Cancel_Dialog {

	public Ok_Dialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so btn_cancel exists by then. GONE also frees the space the
		// button took, which INVISIBLE would keep.
		findViewById(R.id.btn_cancel).setVisibility(View.GONE);
	}

}
