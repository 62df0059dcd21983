/*
 * Drafts-box adapter that reuses the sent-box adapter unchanged, so its rows, selection and
 * batch-delete request are exactly those of PersonalMsgOutboxAdapter.
 */
package com.cts.recruit.adapters;

import android.content.Context;
import android.widget.RelativeLayout;

import com.cts.recruit.beans.PersonalMsgOutboxBean;

import java.util.List;

//草稿箱消息适配器
public class PersonalMsgDraftsboxAdapter extends PersonalMsgOutboxAdapter {

	public PersonalMsgDraftsboxAdapter(Context context,
			List<PersonalMsgOutboxBean> beans,
			RelativeLayout bottom_delete_layout) {
		super(context, beans, bottom_delete_layout); // 继承已发件箱适配器
	}

}
