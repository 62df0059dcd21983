/*
 * Stand-in for the app's remote server (issue 3): the person. Sign-in (/service/user/), the
 * personal centre, site messages, interview invitations and their conversation, talent bidding
 * (persons, my bidding resume, company invitations), account safety, nickname and bound email.
 */
package standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PersonalApi {

	static void register(Map<String, StandInServer.Route> m) {
		m.put("/service/user/login", PersonalApi::login);
		m.put("/service/user/register", PersonalApi::register);
		m.put("/service/user/bindEmail", PersonalApi::bindEmail);
		m.put("/service/job/getPersonCenter", PersonalApi::personCenter);
		m.put("/service/message/getmeslistfrommobile", (r, s) -> list(r, s, s.inbox));
		m.put("/service/message/getsendmsglistmobile", (r, s) -> list(r, s, s.outbox));
		m.put("/service/message/delreceivefrommobile", (r, s) -> delete(r, s, s.inbox, "inboxID"));
		m.put("/service/message/delsendfrommobile", (r, s) -> delete(r, s, s.outbox, "outboxID"));
		m.put("/service/bidding/getmyinvitefrommobile", PersonalApi::invites);
		m.put("/service/bidding/delinterviewfrommobile", (r, s) -> delete(r, s, s.invites, "receiveInviteID"));
		m.put("/service/bidding/updatereceivestatus", PersonalApi::replyInvite);
		m.put("/service/bidding/getmybidding", PersonalApi::biddingInvites);
		m.put("/service/bidding/getInviteInfo", PersonalApi::biddingInviteInfo);
		m.put("/service/bidding/acceptInvite", PersonalApi::acceptInvite);
		m.put("/service/bidding/getBiddingPerson", PersonalApi::biddingPersons);
		m.put("/service/bidding/getBiddingResume", PersonalApi::biddingResume);
		m.put("/service/job/createpreview", PersonalApi::publish);
		m.put("/service/job/createresume", PersonalApi::publish);
		m.put("/service/bidding/getAccount", PersonalApi::account);
		m.put("/service/bidding/getmyquestion", PersonalApi::myQuestion);
		m.put("/service/bidding/validateQuestion", PersonalApi::validateQuestion);
		m.put("/service/bidding/setQuestion", PersonalApi::setQuestion);
		m.put("/service/bidding/updateNickname", PersonalApi::updateNickname);
	}

	static final JSONObject NOT_LOGGED_IN = Store.status("1003", Store.NO_LOGIN);

	// ---- sign-in

	static JSONObject signedIn(Store s, JSONObject a, String msg) {
		return Store.obj("status", "9999", "msg", msg, "data", Store.obj("sid", s.login(a), "nick", a.getString("nick"),
				"portrait", Store.str(a.get("portrait")), "mobile", a.getString("mobile"),
				"is_heigh_salary", a.getIntValue("is_heigh_salary")));
	}

	// POST login: account (mobile), password
	static Object login(Req r, Store s) {
		JSONObject a = Store.find(s.accounts, "mobile", r.p("account").trim());
		if (a == null || !a.getString("password").equals(r.p("password"))) {
			return Store.status("1001", "账号或密码错误");
		}
		return signedIn(s, a, "登录成功");
	}

	// POST register: mobile, password
	static Object register(Req r, Store s) {
		String mobile = r.p("mobile").trim();
		if (!mobile.matches("1\\d{10}")) {
			return Store.status("1004", "请输入正确的手机号");
		}
		if (!r.p("password").matches("[0-9A-Za-z]{6,16}")) {
			return Store.status("1005", "密码为6-16位字母或数字");
		}
		if (Store.find(s.accounts, "mobile", mobile) != null) {
			return Store.status("1002", "该手机号已注册");
		}
		JSONObject a = Store.obj("id", "u" + s.newId(), "mobile", mobile, "password", r.p("password"),
				"nick", "用户" + mobile.substring(7), "portrait", Store.imageUrl("avatar"), "is_heigh_salary", 0, "email", "");
		s.accounts.add(a);
		return signedIn(s, a, "注册成功");
	}

	// POST bindEmail: sid, email
	static Object bindEmail(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		if (!r.p("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Store.status("1006", "邮箱格式不正确");
		}
		a.put("email", r.p("email").trim());
		return Store.status("9999", "绑定成功");
	}

	// POST getPersonCenter: sid -> {"data":{PersonalBean keys}} (zeros and empty texts with no sign-in)
	static Object personCenter(Req r, Store s) {
		JSONObject a = s.user(r);
		int unread = 0, collect = Store.mine(s.collections, a).size(), interview = 0, heigh = 0, unreadComments = 0;
		for (JSONObject m : Store.mine(s.inbox, a)) {
			unread += "1".equals(m.getString("isRead")) ? 1 : 0;
		}
		for (JSONObject c : Store.mine(s.comments, a)) {
			unreadComments += "0".equals(c.getString("isRead")) ? 1 : 0;
		}
		for (JSONObject i : Store.mine(s.biddingInvites, a)) {
			interview += "0".equals(i.getString("inviteType")) ? 1 : 0;
			heigh += "1".equals(i.getString("inviteType")) ? 1 : 0;
		}
		JSONObject d = Store.obj("sid", a == null ? "0" : r.p("sid"),
				"account_name", a == null ? "" : a.getString("mobile"), "nick", a == null ? "" : a.getString("nick"),
				"portrait", a == null ? "" : Store.str(a.get("portrait")), "msg_unread_sum", unread,
				"invite_receive_sum", Store.mine(s.invites, a).size(), "interview_sum", interview,
				"comment_sum", Store.mine(s.comments, a).size(), "comment_read_sum", unreadComments, "answer_sum", 0, "help_sum", 0,
				"collect_position", collect, "invite_heigh_salary", heigh,
				"is_heigh_salary", a == null ? 0 : a.getIntValue("is_heigh_salary"),
				"is_have_resume", Store.mine(s.resumes, a).isEmpty() ? 0 : 1);
		return Store.obj("status", a == null ? "1003" : "9999", "msg", a == null ? Store.NO_LOGIN : "", "data", d);
	}

	// ---- messages and interview invitations

	static JSONObject strip(JSONObject o) {
		JSONObject c = new JSONObject(true);
		c.putAll(o);
		c.remove("accountid");
		return c;
	}

	/** The user's rows of a list, newest first: {"status":"9999","data":[...]} */
	static Object list(Req r, Store s, JSONArray a) {
		JSONObject u = s.user(r);
		JSONArray data = new JSONArray();
		List<JSONObject> mine = Store.mine(a, u);
		for (int i = mine.size() - 1; i >= 0; i--) {
			data.add(strip(mine.get(i)));
		}
		return Store.obj("status", u == null ? "1003" : "9999", "msg", u == null ? Store.NO_LOGIN : "", "data", data);
	}

	/** Deletes the user's rows whose idKey is in the comma list. */
	static Object delete(Req r, Store s, JSONArray a, String idKey) {
		JSONObject u = s.user(r);
		if (u == null) {
			return NOT_LOGGED_IN;
		}
		List<String> ids = Store.ids(r.p(idKey));
		int n = 0;
		for (JSONObject o : Store.mine(a, u)) {
			if (ids.contains(o.getString(idKey))) {
				a.remove(o);
				n++;
			}
		}
		return n > 0 ? Store.status("9999", "删除成功") : Store.status("1007", "没有要删除的记录");
	}

	/** An interview invitation with the position's and company's facts filled in. */
	static JSONObject invite(Store s, JSONObject i, JSONObject u) {
		JSONObject v = strip(i);
		JSONObject p = Store.find(s.positions, "id", i.getString("positionid"));
		if (p != null) {
			JSONObject c = Store.find(s.companies, "id", p.getString("companyid"));
			v.put("companyName", c.getString("name"));
			v.put("position", p.getString("name"));
			v.put("compensation", s.text("salary", p.get("salaryid")));
			v.put("workAddr", s.areaName(p.getString("areaid")));
			v.put("companyIcon", Store.imageUrl(c.getString("logo")));
			v.put("linkName", c.getString("contact"));
			v.put("linkPhone", c.getString("phone"));
			v.put("linkEmail", c.getString("email"));
		}
		v.put("userIcon", Store.str(u.get("portrait")));
		return v;
	}

	// POST getmyinvitefrommobile: sid -> {"data":[PersonalReceiveInviteBean]}
	static Object invites(Req r, Store s) {
		JSONObject u = s.user(r);
		JSONArray data = new JSONArray();
		for (JSONObject i : Store.mine(s.invites, u)) {
			data.add(invite(s, i, u));
		}
		return Store.obj("status", u == null ? "1003" : "9999", "msg", u == null ? Store.NO_LOGIN : "", "data", data);
	}

	// POST updatereceivestatus: sid, receiveInviteID, respond 1/2/-1, conversation
	static Object replyInvite(Req r, Store s) {
		JSONObject u = s.user(r);
		if (u == null) {
			return NOT_LOGGED_IN;
		}
		JSONObject i = Store.findMine(s.invites, u, "receiveInviteID", r.p("receiveInviteID"));
		if (i == null) {
			return Store.status("1008", "邀请不存在");
		}
		if (!r.p("respond").matches("1|2|-1")) {
			return Store.status("1009", "请选择回复");
		}
		i.put("respond", r.p("respond"));
		i.put("isRead", "1");
		if (!r.p("conversation").trim().isEmpty()) {
			JSONArray conv = i.getJSONArray("conversations");
			if (conv == null) {
				conv = new JSONArray();
				i.put("conversations", conv);
			}
			conv.add(Store.obj("type", "0", "content", r.p("conversation").trim(), "time", Store.now()));
		}
		return Store.status("9999", "提交成功");
	}

	// ---- talent bidding

	/** A company's invitation to a bidding talent (CompanyInviteBean keys). */
	static JSONObject biddingInvite(Store s, JSONObject i) {
		JSONObject v = strip(i);
		JSONObject p = Store.find(s.positions, "id", i.getString("positionid"));
		JSONObject row = JobApi.row(s, p, null);
		JSONObject c = Store.find(s.companies, "id", p.getString("companyid"));
		v.put("position", p.getString("name"));
		v.put("eare", s.areaName(p.getString("areaid")));
		v.put("compensation", row.getString("salary"));
		v.put("companyName", c.getString("name"));
		v.put("companyLogo", Store.imageUrl(c.getString("logo")));
		v.put("welfare", row.getString("welfare"));
		v.put("linkName", c.getString("contact"));
		v.put("linkPhone", c.getString("phone"));
		return v;
	}

	// POST getmybidding: sid, inviteType 1 (talent invitations) / 0 (interviews)
	static Object biddingInvites(Req r, Store s) {
		JSONObject u = s.user(r);
		JSONArray data = new JSONArray();
		for (JSONObject i : Store.mine(s.biddingInvites, u)) {
			if (r.p("inviteType").equals(i.getString("inviteType"))) {
				data.add(biddingInvite(s, i));
			}
		}
		return Store.obj("status", u == null ? "1003" : "9999", "msg", u == null ? Store.NO_LOGIN : "", "data", data);
	}

	// POST getInviteInfo: sid, inviteID -> {"data":{invitation}}
	static Object biddingInviteInfo(Req r, Store s) {
		JSONObject u = s.user(r);
		JSONObject i = Store.findMine(s.biddingInvites, u, "inviteID", r.p("inviteID"));
		if (i == null) {
			return u == null ? NOT_LOGGED_IN : Store.status("1008", "邀请不存在");
		}
		return Store.obj("status", "9999", "msg", "", "data", biddingInvite(s, i));
	}

	// POST acceptInvite: sid, inviteID (the detail screen's one button accepts)
	static Object acceptInvite(Req r, Store s) {
		JSONObject u = s.user(r);
		JSONObject i = Store.findMine(s.biddingInvites, u, "inviteID", r.p("inviteID"));
		if (i == null) {
			return u == null ? NOT_LOGGED_IN : Store.status("1008", "邀请不存在");
		}
		i.put("accept", "1");
		return Store.status("9999", "已接受邀请");
	}

	// GET/POST getBiddingPerson: page -> {"data":[TalentAllBean]}
	static Object biddingPersons(Req r, Store s) {
		List<JSONObject> newest = Store.each(s.talents);
		Collections.reverse(newest);
		return Store.obj("status", "9999", "data", JobApi.pageOf(r, newest));
	}

	// POST getBiddingResume: sid -> {"data":{TalentMineBean keys}}
	static Object biddingResume(Req r, Store s) {
		JSONObject u = s.user(r);
		if (u == null) {
			return NOT_LOGGED_IN;
		}
		JSONObject b = s.biddingResumes.getJSONObject(u.getString("id"));
		if (b == null) {
			return Store.status("1010", "您还没有报名高薪人才");
		}
		JSONObject v = new JSONObject(true);
		v.putAll(b);
		JSONArray work = new JSONArray(), project = new JSONArray();
		for (JSONObject res : Store.mine(s.resumes, u)) {
			if (res.getIntValue("resumetype") > 1 && work.isEmpty() && project.isEmpty()) {
				work.addAll(res.getJSONArray("workEx") == null ? new JSONArray() : res.getJSONArray("workEx"));
				project.addAll(res.getJSONArray("project") == null ? new JSONArray() : res.getJSONArray("project"));
			}
		}
		v.put("workExp", work);
		v.put("projectExp", project);
		v.put("mine_invite", String.valueOf(Store.mine(s.biddingInvites, u).size()));
		if (Store.str(v.get("userHead")).isEmpty()) {
			v.put("userHead", Store.str(u.get("portrait")));
		}
		return Store.obj("status", "9999", "msg", "", "data", v);
	}

	// createpreview / createresume: sexid, workid, educationid, areaid, positionid, salaryid, name,
	// mobile, time, discribe -> a new person in the talent bidding list
	static Object publish(Req r, Store s) {
		if (r.p("name").trim().isEmpty()) {
			return Store.status("1011", "请填写姓名");
		}
		String salary = r.p("salaryid");
		String exp = s.text("experience", r.p("workid"));
		s.talents.add(Store.obj("positionName", Store.str(s.jobNames.get(r.p("positionid"))),
				"salary", salary.isEmpty() || "0".equals(salary) || "null".equals(salary) ? "面议" : salary,
				"userName", r.p("name").trim(), "condition", (exp + " " + s.text("education", r.p("educationid"))).trim(),
				"intentArea", Store.str(s.placeNames.get(r.p("areaid"))), "schoolName", "", "avatar", Store.imageUrl("avatar"),
				"rise", "", "tag", r.p("discribe")));
		return Store.status("9999", "发布成功");
	}

	// ---- account safety, nickname

	// POST getAccount: sid -> {"data":{pwdlevel, bind_email, email, safety_question}}
	static Object account(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		String pwd = a.getString("password");
		int kinds = (pwd.matches(".*\\d.*") ? 1 : 0) + (pwd.matches(".*[a-z].*") ? 1 : 0) + (pwd.matches(".*[A-Z].*") ? 1 : 0)
				+ (pwd.matches(".*[^0-9A-Za-z].*") ? 1 : 0);
		int level = kinds >= 3 && pwd.length() >= 8 ? 3 : kinds >= 2 ? 2 : 1;
		String email = Store.str(a.get("email"));
		return Store.obj("status", "9999", "msg", "", "data", Store.obj("pwdlevel", level,
				"bind_email", email.isEmpty() ? 2 : 1, "email", email, "safety_question", a.containsKey("q1") ? 1 : 2));
	}

	// POST getmyquestion: sid -> {"data":{q1, q2}} (ids 1-15)
	static Object myQuestion(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		if (!a.containsKey("q1")) {
			return Store.status("1012", "您还没有设置密保问题");
		}
		return Store.obj("status", "9999", "msg", "", "data", Store.obj("q1", a.getIntValue("q1"), "q2", a.getIntValue("q2")));
	}

	// POST validateQuestion: sid, q1, q2, a1, a2
	static Object validateQuestion(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		if (!a.containsKey("q1")) {
			return Store.status("1012", "您还没有设置密保问题");
		}
		boolean ok = a.getString("q1").equals(r.p("q1")) && a.getString("q2").equals(r.p("q2"))
				&& a.getString("a1").equals(r.p("a1").trim()) && a.getString("a2").equals(r.p("a2").trim());
		return ok ? Store.status("9999", "验证成功") : Store.status("1013", "密保答案错误");
	}

	// POST setQuestion: sid, q1, q2, a1, a2
	static Object setQuestion(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		if (!r.p("q1").matches("\\d+") || !r.p("q2").matches("\\d+") || r.p("q1").equals(r.p("q2"))) {
			return Store.status("1014", "请选择两个不同的问题");
		}
		if (r.p("a1").trim().isEmpty() || r.p("a2").trim().isEmpty()) {
			return Store.status("1015", "请填写答案");
		}
		a.put("q1", r.p("q1"));
		a.put("q2", r.p("q2"));
		a.put("a1", r.p("a1").trim());
		a.put("a2", r.p("a2").trim());
		return Store.status("9999", "设置成功");
	}

	// POST updateNickname: sid, newnickname
	static Object updateNickname(Req r, Store s) {
		JSONObject a = s.user(r);
		if (a == null) {
			return NOT_LOGGED_IN;
		}
		if (r.p("newnickname").trim().isEmpty()) {
			return Store.status("1016", "昵称不能为空");
		}
		a.put("nick", r.p("newnickname").trim());
		return Store.status("9999", "修改成功");
	}
}
