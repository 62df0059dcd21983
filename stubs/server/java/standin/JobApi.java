/*
 * Stand-in for the app's remote server (issue 3): jobs. Search and lists of positions, job detail,
 * collections, applications and reviews (comments) under /service/job/.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class JobApi {

	static final int PAGE_SIZE = 10;

	static void register(Map<String, StandInServer.Route> m) {
		m.put("/service/job/getPositions", JobApi::getPositions);
		m.put("/service/job/getPositionDetail", JobApi::getPositionDetail);
		m.put("/service/job/collection", JobApi::collection);
		m.put("/service/job/getCollectPositions", JobApi::getCollectPositions);
		m.put("/service/job/getApplyPositions", JobApi::getApplyPositions);
		m.put("/service/job/applyJob", JobApi::applyJob);
		m.put("/service/job/delapplyJob", JobApi::delapplyJob);
		m.put("/service/job/addDiscuss", JobApi::addDiscuss);
		m.put("/service/job/getCommentList", JobApi::getCommentList);
		m.put("/service/job/deleteComment", JobApi::deleteComment);
	}

	/** One row of a job list, with every key JsonPull and PositionBean read. */
	static JSONObject row(Store s, JSONObject p, JSONObject user) {
		JSONObject c = Store.find(s.companies, "id", p.getString("companyid"));
		List<String> welfare = new ArrayList<String>();
		for (Object w : p.getJSONArray("welfare")) {
			welfare.add(s.text("welfare", w));
		}
		JSONObject area = s.area(p.getString("areaid"));
		return Store.obj("id", p.getString("id"),
				"name", p.getString("name"),
				"member", p.getString("member"),
				"experience", s.text("experience", p.get("experienceid")),
				"time", p.getString("time"),
				"company", c.getString("name"),
				"salary", s.text("salary", p.get("salaryid")),
				"days", String.valueOf(p.getLongValue("days_ago")),
				"education", s.text("education", p.get("educationid")),
				"gender", p.getString("gender"),
				"company_loc", c.getString("address"),
				"age", p.getString("age"),
				"welfare", String.join(",", welfare),
				"phone_number", c.getString("phone"),
				"company_area", area == null ? "" : area.getString("name"),
				"is_favourite", favourite(s, p, user) ? 1 : 0,
				"is_new", p.getLongValue("days_ago") <= 3 ? 1 : 0,
				"is_verification", Store.str(c.getString("verification")));
	}

	static boolean favourite(Store s, JSONObject p, JSONObject user) {
		for (JSONObject c : Store.mine(s.collections, user)) {
			if (c.getString("positionid").equals(p.getString("id"))) {
				return true;
			}
		}
		return false;
	}

	static boolean applied(Store s, JSONObject p, JSONObject user) {
		for (JSONObject a : Store.mine(s.applications, user)) {
			if (a.getString("positionid").equals(p.getString("id"))) {
				return true;
			}
		}
		return false;
	}

	/** The items of the request's page; page counts from 1 (absent: the first). */
	static List<JSONObject> pageOf(Req r, List<JSONObject> all) {
		int page = Math.max(1, ResumeApi.num(r.p("page")));
		return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
	}

	/** {"status":"9999","data":[rows of the page]}. */
	static JSONObject page(Store s, Req r, List<JSONObject> positions, JSONObject user) {
		JSONArray data = new JSONArray();
		for (JSONObject p : pageOf(r, positions)) {
			data.add(row(s, p, user));
		}
		return Store.obj("status", "9999", "data", data);
	}

	// POST/GET getPositions: areaid, salaryid, experienceid, educationid, welfareid, positionid,
	// scaleid, key, longitude/latitude, hotPosition, page, sid
	static Object getPositions(Req r, Store s) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject p : Store.each(s.positions)) {
			JSONObject c = Store.find(s.companies, "id", p.getString("companyid"));
			if (!r.any("areaid", "0", "-1") && !r.p("areaid").equals(p.getString("areaid"))
					&& !r.p("areaid").equals(s.cityOf(p.getString("areaid")))) {
				continue;
			}
			if (!r.any("salaryid", "-1") && !r.p("salaryid").equals(p.getString("salaryid"))) {
				continue;
			}
			if (!r.any("experienceid", "0", "-1") && !r.p("experienceid").equals(p.getString("experienceid"))) {
				continue;
			}
			if (!r.any("educationid", "0", "-1") && !r.p("educationid").equals(p.getString("educationid"))) {
				continue;
			}
			if (!r.any("welfareid", "0", "-1") && !has(p.getJSONArray("welfare"), r.p("welfareid"))) {
				continue;
			}
			if (!r.any("positionid", "0", "-1") && !r.p("positionid").equals(p.getString("categoryid"))) {
				continue;
			}
			if (!r.any("scaleid", "0", "-1") && !r.p("scaleid").equals(c.getString("scaleid"))) {
				continue;
			}
			if (!r.p("key").trim().isEmpty()) {
				String key = r.p("key").trim().toLowerCase();
				JSONObject cat = Store.find(s.categories, "id", p.getString("categoryid"));
				String hay = (p.getString("name") + " " + c.getString("name") + " " + (cat == null ? "" : cat.getString("name")))
						.toLowerCase();
				if (!hay.contains(key)) {
					continue;
				}
			}
			found.add(p);
		}
		final double lon = number(r.p("longitude")), lat = number(r.p("latitude"));
		if (lon != 0 && lat != 0) {
			Collections.sort(found, Comparator.comparingDouble(p -> distance(lon, lat, p)));
		} else if ("salary".equals(r.p("hotPosition"))) {
			// 高薪职位: the highest salary first (面议 is 0)
			Collections.sort(found, Comparator.comparingLong(p -> -p.getLongValue("salaryid")));
		} else {
			Collections.sort(found, Comparator.comparingLong(p -> p.getLongValue("days_ago")));
		}
		return page(s, r, found, s.user(r));
	}

	private static boolean has(JSONArray a, String v) {
		for (Object o : a) {
			if (String.valueOf(o).equals(v)) {
				return true;
			}
		}
		return false;
	}

	private static double number(String v) {
		try {
			double d = Double.parseDouble(v);
			return Math.abs(d) < 1e-6 ? 0 : d;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Great-circle distance in km. */
	static double distance(double lon, double lat, JSONObject p) {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(p.getDoubleValue("latitude"));
		double dla = la2 - la1, dlo = Math.toRadians(p.getDoubleValue("longitude") - lon);
		double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// POST getPositionDetail: positionId, sid -> {"status":"9999","data":{FindResDetailsBean keys}}
	static Object getPositionDetail(Req r, Store s) {
		String id = r.p("positionId");
		JSONObject p = Store.find(s.positions, "id", id);
		if (p == null) {
			return Store.status("1010", "职位不存在");
		}
		JSONObject user = s.user(r);
		JSONObject c = Store.find(s.companies, "id", p.getString("companyid"));
		p.put("browse", p.getIntValue("browse") + 1);
		int favourites = 0, reviews = 0;
		for (JSONObject f : Store.each(s.collections)) {
			favourites += f.getString("positionid").equals(id) ? 1 : 0;
		}
		JSONArray companyComments = new JSONArray();
		for (JSONObject cm : Store.each(s.comments)) {
			reviews += cm.getString("positionid").equals(id) ? 1 : 0;
			JSONObject cp = Store.find(s.positions, "id", cm.getString("positionid"));
			if (cp != null && cp.getString("companyid").equals(c.getString("id"))) {
				companyComments.add(comment(s, cm));
			}
		}
		JSONArray related = new JSONArray(), invite = new JSONArray();
		for (JSONObject o : Store.each(s.positions)) {
			if (o == p) {
				continue;
			}
			if (o.getString("companyid").equals(p.getString("companyid"))) {
				invite.add(related(s, o));
			} else if (o.getString("categoryid").equals(p.getString("categoryid"))) {
				related.add(related(s, o));
			}
		}
		JSONArray pics = new JSONArray();
		for (Object pic : c.getJSONArray("pics")) {
			pics.add(Store.obj("url", Store.imageUrl((String) pic)));
		}
		JSONObject row = row(s, p, user);
		JSONObject d = Store.obj("positionid", id,
				"position_name", p.getString("name"),
				"position_time", p.getString("time"),
				"position_browse", p.getString("browse"),
				"position_salary", row.getString("salary"),
				"company_name", c.getString("name"),
				"work_area", s.areaName(p.getString("areaid")),
				"invite_member", p.getString("member"),
				"position_education", row.getString("education"),
				"position_experience", row.getString("experience"),
				"position_prop", p.getString("prop"),
				"position_desc", p.getString("desc"),
				"contact_name", c.getString("contact"),
				"work_loc", c.getString("address"),
				"invite_loc", s.areaName(p.getString("areaid")),
				"email", c.getString("email"),
				"company_scale", s.text("scale", c.get("scaleid")),
				"company_number", c.getString("staff") + "人",
				"company_loc", c.getString("address"),
				"company_desc", c.getString("desc"),
				"position_welfare", row.getString("welfare"),
				"is_favourite", row.getIntValue("is_favourite"),
				"is_employ", applied(s, p, user) ? 1 : 0,
				"position_favourite", String.valueOf(favourites),
				"position_comment", String.valueOf(reviews),
				"related_pos", related,
				"company_rating", c.getString("rating"),
				"company_pic", pics,
				"invite_pos", invite,
				"company_nature", c.getString("nature"),
				"company_comment", companyComments,
				"company_heart_count", c.getIntValue("heart"),
				"phone_number", c.getString("phone"));
		return Store.obj("status", "9999", "msg", "", "data", d);
	}

	/** RelatedPosition: a short position entry of the detail. */
	static JSONObject related(Store s, JSONObject o) {
		JSONObject c = Store.find(s.companies, "id", o.getString("companyid"));
		return Store.obj("positionid", o.getString("id"), "position_name", o.getString("name"),
				"company_name", c.getString("name"), "position_salary", s.text("salary", o.get("salaryid")),
				"work_area", s.areaName(o.getString("areaid")), "position_time", o.getString("time"));
	}

	/** CompanyCommentBean: a review as the lists show it. */
	static JSONObject comment(Store s, JSONObject cm) {
		JSONObject a = Store.find(s.accounts, "id", cm.getString("accountid"));
		JSONObject p = Store.find(s.positions, "id", cm.getString("positionid"));
		JSONObject c = p == null ? null : Store.find(s.companies, "id", p.getString("companyid"));
		return Store.obj("keyId", cm.getString("keyId"),
				"userName", a == null ? "" : a.getString("nick"),
				"companyName", c == null ? "" : c.getString("name"),
				"createTime", cm.getString("createTime"),
				"content", cm.getString("content"),
				"type", cm.getIntValue("type"),
				"gist", cm.getIntValue("gist"),
				"avatar", a == null ? "" : Store.str(a.getString("portrait")));
	}

	// GET/POST collection: positionid ("a,b"), type 1 add / 0 remove, sid
	static Object collection(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.status("1003", Store.NO_LOGIN);
		}
		List<String> ids = Store.ids(r.p("positionid"));
		if (ids.isEmpty()) {
			return Store.status("1011", "请选择职位");
		}
		if ("0".equals(r.p("type"))) {
			int n = 0;
			for (JSONObject c : Store.mine(s.collections, user)) {
				if (ids.contains(c.getString("positionid"))) {
					s.collections.remove(c);
					n++;
				}
			}
			return n > 0 ? Store.status("9999", "取消收藏成功") : Store.status("1012", "没有收藏该职位");
		}
		int added = 0;
		for (String id : ids) {
			JSONObject p = Store.find(s.positions, "id", id);
			if (p == null || favourite(s, p, user)) {
				continue;
			}
			s.collections.add(Store.obj("accountid", user.getString("id"), "positionid", id, "time", Store.now()));
			added++;
		}
		if (added == 0) {
			return Store.status("1013", "你已经收藏过该职位");
		}
		return Store.status("9999", "收藏成功");
	}

	/** The positions in a list of (accountid, positionid) records, newest record first. */
	private static List<JSONObject> positionsOf(Store s, List<JSONObject> records) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = records.size() - 1; i >= 0; i--) {
			JSONObject p = Store.find(s.positions, "id", records.get(i).getString("positionid"));
			if (p != null && !l.contains(p)) {
				l.add(p);
			}
		}
		return l;
	}

	// POST getCollectPositions: sid, page -> {"data":[rows]}
	static Object getCollectPositions(Req r, Store s) {
		JSONObject user = s.user(r);
		return page(s, r, positionsOf(s, Store.mine(s.collections, user)), user);
	}

	// POST getApplyPositions: sid, page -> {"data":[rows]}
	static Object getApplyPositions(Req r, Store s) {
		JSONObject user = s.user(r);
		return page(s, r, positionsOf(s, Store.mine(s.applications, user)), user);
	}

	// POST applyJob: sid, resumeid, positionid ("a,b")
	static Object applyJob(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.status("1003", Store.NO_LOGIN);
		}
		JSONObject resume = Store.find(s.resumes, "resumeId", r.p("resumeid"));
		if (resume == null || !user.getString("id").equals(resume.getString("accountid"))) {
			return Store.status("1014", "请选择简历");
		}
		int added = 0;
		for (String id : Store.ids(r.p("positionid"))) {
			JSONObject p = Store.find(s.positions, "id", id);
			if (p == null || applied(s, p, user)) {
				continue;
			}
			s.applications.add(Store.obj("accountid", user.getString("id"), "positionid", id,
					"resumeid", resume.getString("resumeId"), "time", Store.now()));
			added++;
		}
		return added > 0 ? Store.status("9999", "投递成功") : Store.status("1015", "您已经投递过该职位");
	}

	// GET delapplyJob: sid, positionid ("a,b") -> status is a boolean here
	static Object delapplyJob(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.obj("status", false, "msg", Store.NO_LOGIN);
		}
		List<String> ids = Store.ids(r.p("positionid"));
		int n = 0;
		for (JSONObject a : Store.mine(s.applications, user)) {
			if (ids.contains(a.getString("positionid"))) {
				s.applications.remove(a);
				n++;
			}
		}
		return n > 0 ? Store.obj("status", true, "msg", "删除成功") : Store.obj("status", false, "msg", "没有投递该职位");
	}

	// POST addDiscuss: sid, positionid, causes, gist, type, content
	static Object addDiscuss(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.status("1003", Store.NO_LOGIN);
		}
		if (Store.find(s.positions, "id", r.p("positionid")) == null) {
			return Store.status("1010", "职位不存在");
		}
		if (r.p("content").trim().length() < 10) {
			return Store.status("1016", "请您填写十个字以上的评论");
		}
		s.comments.add(Store.obj("keyId", s.newId(), "accountid", user.getString("id"),
				"positionid", r.p("positionid"), "causes", r.p("causes"), "gist", number(r.p("gist"), 1),
				"type", number(r.p("type"), 0), "content", r.p("content"), "createTime", Store.day(System.currentTimeMillis())));
		return Store.status("9999", "评论成功");
	}

	private static int number(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	// GET getCommentList: sid -> {"data":[CompanyCommentBean]} (the user's own reviews, newest first)
	static Object getCommentList(Req r, Store s) {
		JSONArray data = new JSONArray();
		List<JSONObject> mine = Store.mine(s.comments, s.user(r));
		for (int i = mine.size() - 1; i >= 0; i--) {
			data.add(comment(s, mine.get(i)));
		}
		return Store.obj("status", "9999", "data", data);
	}

	// POST deleteComment: sid, keyId ("a,b")
	static Object deleteComment(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.status("1003", Store.NO_LOGIN);
		}
		List<String> ids = Store.ids(r.p("keyId"));
		int n = 0;
		for (JSONObject cm : Store.mine(s.comments, user)) {
			if (ids.contains(cm.getString("keyId"))) {
				s.comments.remove(cm);
				n++;
			}
		}
		return n > 0 ? Store.status("9999", "删除成功") : Store.status("1017", "没有这条评论");
	}
}
