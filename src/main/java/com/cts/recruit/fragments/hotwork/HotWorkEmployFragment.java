package com.cts.recruit.fragments.hotwork;

import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cts.recruit.R;
import com.cts.recruit.adapters.HotWorkEmployAdapter;
import com.cts.recruit.beans.PositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 投递（申请）过的职位
 * 
 */
public class HotWorkEmployFragment extends HotWorkCollectFragment {

	public HotWorkEmployFragment() {
		mLayout = R.layout.fragment_hotwork_employ;
		mListId = R.id.lv_employ;
		mUrl = "https://www.jobsite.example/service/job/getApplyPositions";
	}

	@Override
	protected BaseAdapter createAdapter(LinearLayout bottom_layout) {
		return new HotWorkEmployAdapter(mContext, new ArrayList<PositionBean>(), bottom_layout);
	}

	@Override
	protected void setData(BaseAdapter adapter, List<PositionBean> list) {
		((HotWorkEmployAdapter) adapter).setData(list);
	}
}
