/*
 * Turns parsed response JSON into beans: a list of PositionBean from a "data" array, or a single
 * PersonalBean from a "data" object. Each method reads fields key by key and then applies them.
 * JSONException and ClassCastException are caught and printed, and whatever was built before the
 * failure is returned. JSON and cast errors therefore leave callers with partial results instead
 * of an exception.
 */
package com.cts.recruit.jenn;

import com.cts.recruit.beans.PersonalBean;
import com.cts.recruit.beans.PositionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPull {
    /**
     * 包装职位PositionBean列表
     * @param jsonObject 从请求响应得到的正文，包装为JSONObject
     * @return 返回的PositionBean列表
     */
	public static List<PositionBean> getPositionBean(JSONObject jsonObject) {
		List<PositionBean> positionBeans = null; 
		try {
			// Created inside the try so a missing data array still yields an empty list, not null.
			positionBeans = new ArrayList<PositionBean>();
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			//从jsonObject这一级取出data->jsonArray数组，再从头开始提取
			for (int i = 0; i < jsonArray.length(); i++) {

				// An element that is not a JSON object throws ClassCastException, ending the loop.
				JSONObject object = (JSONObject) jsonArray.opt(i);

				PositionBean positionBean = new PositionBean();
				// 根据不同的key采集值进入PositionBean实例化
				String id = object.get("id").toString();
				// get throws JSONException for any missing key, so every one of these keys is
				// required; toString turns numeric values into their text.
				String name = object.get("name").toString();
				String member = object.get("member").toString();
				String experience = object.get("experience").toString();
				String time = object.get("time").toString();
				String company = object.get("company").toString();
				String salary = object.get("salary").toString();
				String days = object.get("days").toString();
				String education = object.get("education").toString();
				String gender = object.get("gender").toString();
				String company_loc = object.get("company_loc").toString();
				String age = object.get("age").toString();
				String welfare = object.get("welfare").toString();
				String phone_number = object.get("phone_number").toString();
				String company_area = object.get("company_area").toString();
				//is_favourite是int型
				int is_favourite = Integer.parseInt(object.get("is_favourite").toString());


				//自此，PositionBean实例化成功
				positionBean.setId(id);
				positionBean.setName(name);
				positionBean.setMember(member);
				positionBean.setExperience(experience);
				positionBean.setTime(time);
				positionBean.setCompany(company);
				positionBean.setSalary(salary);
				positionBean.setDays(days);
				positionBean.setEducation(education);
				positionBean.setGender(gender);
				positionBean.setCompany_loc(company_loc);
				positionBean.setAge(age);
				positionBean.setWelfare(welfare);
				positionBean.setPhone_number(phone_number);
				positionBean.setCompany_area(company_area);
				positionBean.setIs_favourite(is_favourite);
				// is_new alone is optional: optInt gives 0 when it is missing or not numeric.
				positionBean.setIs_new(object.optInt("is_new"));

				//放入表中，以便于外部调用者取用
				positionBeans.add(positionBean);
			}
		} catch (JSONException e) {
			// The list keeps the beans added before the failing element; e.g. if the third element
			// lacks salary, two beans are returned.
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
        return positionBeans;


	}

    /**
     * 包装一个求职者实例
     * @param jsonObject 从请求响应得到的正文，包装为JSONObject
     * @return 返回的PersonalBean
     */
	public static PersonalBean getPersonalBean(JSONObject jsonObject) {
		PersonalBean personalBean = null;
		try {
			// A missing data object throws here, before the bean exists, so the method returns
			// null.
			JSONObject object = jsonObject.getJSONObject("data");
			personalBean = new PersonalBean();
			// 根据不同的key采集值进入PersonalBean实例化
			String account_name = (String) object.get("account_name");
			// These casts require string values; a number or JSON null under these keys throws
			// ClassCastException.
			String nick = (String) object.get("nick");
			String portrait = (String) object.get("portrait");
			// Counts go through toString, so both 3 and "3" parse to 3.
			int msg_unread_sum = Integer.parseInt(object.get("msg_unread_sum").toString());
			
			int invite_receive_sum = Integer.parseInt(object.get("invite_receive_sum").toString());
			int interview_sum = Integer.parseInt(object.get("interview_sum").toString());
			int comment_sum = Integer.parseInt(object.get("comment_sum").toString());
			int comment_read_sum = Integer.parseInt(object.get("comment_read_sum").toString());
			int answer_sum = Integer.parseInt(object.get("answer_sum").toString());
			int help_sum = Integer.parseInt(object.get("help_sum").toString());
			int collect_position = Integer.parseInt(object.get("collect_position").toString());
			int invite_heigh_salary = Integer.parseInt(object.get("invite_heigh_salary").toString());

			//自此，PersonalBean实例化成功
			personalBean.setAccount_name(account_name);
			// Setters run only after every read succeeds, so a failure returns the bean with no
			// fields set.
			personalBean.setNick(nick);
			personalBean.setPortrait(portrait);
			personalBean.setAnswer_sum(answer_sum);
			personalBean.setCollect_position(collect_position);
			personalBean.setComment_read_sum(comment_read_sum);
			personalBean.setComment_sum(comment_sum);
			personalBean.setHelp_sum(help_sum);
			personalBean.setInterview_sum(interview_sum);
			personalBean.setInvite_heigh_salary(invite_heigh_salary);
			personalBean.setInvite_receive_sum(invite_receive_sum);
			personalBean.setMsg_unread_sum(msg_unread_sum);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return personalBean;
	}


}
