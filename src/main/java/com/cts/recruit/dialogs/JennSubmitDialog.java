/*
 * A confirm dialog laid out from dialog_submit whose OK and cancel buttons share JennOnClick. OK
 * reads the trimmed text of dialog_content and hands it to the DialogListener. Cancel hands it
 * null, so the listener can tell the two outcomes apart by checking for null. Both paths then fall
 * through to dismiss, except an empty text on OK, which returns early and keeps the dialog open.
 */
package com.cts.recruit.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.R;

public class JennSubmitDialog extends AlertDialog {

	private DialogListener listener;
	private TextView dialog_content;
	private Context mContext;	
	
	public JennSubmitDialog(Context context,DialogListener listener) {
		super(context,R.style.DialogStyle);
		this.listener=listener;
		this.mContext=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_submit);
		
		dialog_content=(TextView) findViewById(R.id.dialog_content);
		Button dialog_ok=(Button) findViewById(R.id.dialog_ok);
		Button dialog_cancel=(Button) findViewById(R.id.dialog_cancel);
		
		dialog_ok.setOnClickListener(new JennOnClick());
		dialog_cancel.setOnClickListener(new JennOnClick());
	}
	
	class JennOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_ok:
				String content=dialog_content.getText().toString().trim();
					// An empty text stops here; only a non-empty one reaches the listener.
					if (content.equals("")) {
						Toast.makeText(mContext, "至少输入一个字符", Toast.LENGTH_SHORT).show();
						return;
					}
					listener.finish(content);
				break;
			case R.id.dialog_cancel:
				listener.finish(null);
				break;

			default:
				break;
			}
			
			dismiss();
		}
	}
	
	public interface DialogListener{
		void finish(String content);
	}

}
