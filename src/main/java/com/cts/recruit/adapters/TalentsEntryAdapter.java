/*
 * Adds no behaviour of its own: it passes the context and invitation list to TalentsFatherAdapter,
 * which draws every row.
 */
package com.cts.recruit.adapters;

import android.content.Context;

import com.cts.recruit.beans.CompanyInviteBean;

import java.util.List;

public class TalentsEntryAdapter extends TalentsFatherAdapter {

	public TalentsEntryAdapter(Context context, List<CompanyInviteBean> list) {
		super(context, list);
	}
}
