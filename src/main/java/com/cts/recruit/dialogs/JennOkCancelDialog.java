/*
 * A text-entry dialog with a title and two preset replies: onCreate inflates jenn_dialog_ok_cancel
 * and initUI fills the title and reply labels from the constructor's fields, then gives each of
 * the five clickable views its own JennOnClick. Tapping a reply copies its text into the edit box.
 * OK passes the trimmed box text to the DialogListener and closes, but only when the text is not
 * empty. Cancel and remove close without calling the listener. initUI reads the stored strings
 * during onCreate, so they must be set before the dialog is shown.
 */
package com.cts.recruit.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cts.recruit.R;

public class JennOkCancelDialog extends AlertDialog {

	private DialogListener listener;
	private Context mContext;
	private String mtitle;
	private String mContent;
	private String mreply1,mreply2;
	private EditText content;
	
	public JennOkCancelDialog(Context context ,String title,String reply1,String reply2, DialogListener listener) {
		super(context);
		this.mContext=context;
		// When any argument is null, only mContext is stored and a toast appears, so the title,
		// the replies and the listener stay null.
		if (context==null||title==null||reply1==null||reply2==null||listener==null) {
			Toast.makeText(context, "参数出错", Toast.LENGTH_SHORT).show();
		}else {
			this.mtitle=title;
			this.mreply1=reply1;
			this.mreply2=reply2;
			this.listener=listener;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jenn_dialog_ok_cancel);
		initUI();
	}
	
	private void initUI(){
		TextView title=(TextView) findViewById(R.id.title);
		ImageView remove=(ImageView) findViewById(R.id.remove);
		content=(EditText) findViewById(R.id.content);
		Button ok=(Button) findViewById(R.id.ok);
		Button cancel=(Button) findViewById(R.id.cancel);
		
		TextView reply1=(TextView) findViewById(R.id.reply1);
		TextView reply2=(TextView) findViewById(R.id.reply2);
		
		
		title.setText(mtitle);
		reply1.setText(mreply1);
		reply2.setText(mreply2);
		
		ok.setOnClickListener(new JennOnClick());
		remove.setOnClickListener(new JennOnClick());
		cancel.setOnClickListener(new JennOnClick());
		reply1.setOnClickListener(new JennOnClick());
		reply2.setOnClickListener(new JennOnClick());
	}
	
	class JennOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				// Because of the trim, input made only of spaces counts as empty and is rejected
				// with a toast while the dialog stays open.
				mContent=content.getText().toString().trim();
				if (mContent.equals("")) {
					Toast.makeText(mContext, "至少输入一个字符", Toast.LENGTH_SHORT).show();
				}else {
					listener.finish(mContent);
					dismiss();
				}
				break;
			case R.id.reply1:
				content.setText(mreply1);
				break;
			case R.id.reply2:
				content.setText(mreply2);
				break;
			case R.id.remove:
			case R.id.cancel:
					dismiss();
				break;

			default:
				break;
			}
		}
		
	}
	
	public interface DialogListener{
		void finish(String content);
	}
	
	
}
