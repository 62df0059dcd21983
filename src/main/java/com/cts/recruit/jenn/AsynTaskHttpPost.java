/*
 * Base AsyncTask that POSTs one form-encoded parameter list to a URL fixed at construction and
 * returns the response body as a string, or null. Subclasses call super.doInBackground and parse
 * the text themselves, so they receive the body with any leading byte order mark already removed.
 * The class also holds the shared form values timestamp and source, and the endpoint constants
 * that callers pass to the constructor. The timestamp is computed once when the class loads, so
 * every request in a process sends the same value.
 */
package com.cts.recruit.jenn;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 联网加载页面数据的异步框架
 */
public class AsynTaskHttpPost extends AsyncTask<List<NameValuePair>, Integer, String> {

	/** UrlEncoded requires this item **/
	public static final String timestamp = new Date().getTime() + "";
	public static final String source = "mobileapp";
	/**  获取我的主页信息 */
	public static final String URL_PERSONAL = "https://www.cnjob.com/service/job/getPersonCenter";

	/** 个人中心 --> 通知信息--站内消息  个人中心 --> 通知信息 --> 收件箱*/
	public static final String URL_PERSONAL_MSG_INBOX = "https://www.cnjob.com/service/message/getmeslistfrommobile";
	/** 个人中心 --> 通知信息--站内消息  个人中心 --> 通知信息 --> 发件箱*/
	public static final String URL_PERSONAL_MSG_OUTBOX = "https://www.cnjob.com/service/message/getsendmsglistmobile";
	/** 个人中心 --> 通知信息--站内消息  个人中心 --> 通知信息 --> 收件箱删除*/
	public static final String URL_PERSONAL_MSG_INBOX_DELETE = "https://www.cnjob.com/service/message/delreceivefrommobile";
	/** 个人中心 --> 通知信息--站内消息  个人中心 --> 通知信息 --> 发件箱删除*/
	public static final String URL_PERSONAL_MSG_OUTBOX_DELETE = "https://www.cnjob.com/service/message/delsendfrommobile";

	/** 个人中心 --> 通知信息 --> 收到面试   收到面试列表*/
	public static final String URL_PERSONAL_RECIVE_INVITE = "https://www.cnjob.com/service/bidding/getmyinvitefrommobile";
	/** 个人中心 --> 通知信息 --> 收到面试   收到面试删除*/
	public static final String URL_PERSONAL_RECIVE_INVITE_DELETE = "https://www.cnjob.com/service/bidding/delinterviewfrommobile";
	/** 个人中心 --> 通知信息 --> 收到面试   收到面试更改状态*/
	public static final String URL_PERSONAL_RECIVE_INVITE_UPDATE = "https://www.cnjob.com/service/bidding/updatereceivestatus";

	/** 个人中心 --> 人才邀请 &被邀面试   人才邀请列表/被邀面试列表 */
	public static final String URL_PERSONAL_TALENT_INVITE = "https://www.cnjob.com/service/bidding/getmybidding";
	/** 个人中心 --> 人才邀请 &被邀面试   人才邀请/被邀面试  更改状态 */
	public static final String URL_PERSONAL_TALENT_INVITE_UPDATE = "https://www.cnjob.com/service/bidding/acceptInvite";
	/** 个人中心 --> 人才邀请 &被邀面试   人才邀请/被邀面试  职位信息 */
	public static final String URL_PERSONAL_TALENT_INVITE_INFO = "https://www.cnjob.com/service/bidding/getInviteInfo";
	/** 个人中心 --> 人才邀请 &被邀面试   人才邀面试  简历信息 */
	public static final String URL_PERSONAL_TALENT_RESUME = "https://www.cnjob.com/service/bidding/getmyresume";

    /** 获取热门职位信息 */
    public static final String URL_HOT_WORK= "https://www.cnjob.com/service/job/getPositions";

	/** 常用的Alert提示 */
	public final static String LOCALING_DATA = "数据加载中...";
	public final static String SUBMIT_SUCCESS = "提交成功";

	private String url;

	/**
	 * Each instance targets one endpoint; an AsyncTask can run only once, so callers build a new
	 * one per request.
	 */
	public AsynTaskHttpPost(String url) {
		this.url = url;
	}

	@Override
	protected String doInBackground(List<NameValuePair>... param) {
		HttpPost httpPost = new HttpPost(url);
		String result = null;
		try {
			// Only the first parameter list is sent; values are percent-encoded as UTF-8 so
			// Chinese text survives.
			httpPost.setEntity(new UrlEncodedFormEntity(param[0], "UTF-8"));
			// A new client is made per call, and the response is read synchronously on the
			// background thread.
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);

			// Any status other than 200 leaves result null, which callers treat as failure.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
				System.out.println(url);
				System.out.println(result + "---------**--");
			}

		} catch (ClientProtocolException e) {
			// Network or protocol errors are printed and also produce null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
		//为避免%EF%BB%BF 此类问题
		return removeBOM(result);
	}

	/**
	 * Drops a leading U+FEFF so JSON parsers accept the text, e.g. U+FEFF followed by {"data":[]}
	 * becomes {"data":[]}; null and empty input come back unchanged.
	 */
	private final String removeBOM(String data) {
		if (TextUtils.isEmpty(data)) {
			return data;
		}

		if (data.startsWith("\uFEFF")) {
			return data.substring(1);
		} else {
			return data;
		}
	}
}
