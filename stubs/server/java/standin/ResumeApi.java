/*
 * Stand-in for the app's remote server (issue 3): resumes. The full resume's sections and the micro
 * resume under /personal/resume/, the resume read by getResumeInfoToMobile, the resume list
 * (/personal/resume/init), open/refresh/delete, picture uploads and the talent's resume list.
 * Section saves come in the writers' names (sexid, maritalStatus id, englishMajor 1/2 ...); they
 * are stored in the names the readers use (sexId, maritalStatus text, 是/否 ...).
 */
package standin;

import java.util.Calendar;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ResumeApi {

	static void register(Map<String, StandInServer.Route> m) {
		m.put("/personal/resumeformobile/getResumeInfoToMobile", ResumeApi::getResumeInfo);
		m.put("/personal/resume/init", ResumeApi::init);
		m.put("/personal/resume/renamefrommobile", (r, s) -> save(r, s, "rename"));
		m.put("/personal/resume/editresumeformmobile", (r, s) -> save(r, s, "basic"));
		m.put("/personal/resume/editjobobjformmobile", (r, s) -> save(r, s, "job"));
		m.put("/personal/resume/editlanguagefrommobile", (r, s) -> save(r, s, "language"));
		m.put("/personal/resume/addskillfrommobile", (r, s) -> save(r, s, "skill"));
		m.put("/personal/resume/editmyEvafrommobile", (r, s) -> save(r, s, "self"));
		m.put("/personal/resume/editedufrommobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/edittrainfrommobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/editworkfrommobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/editprojectformmobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/addrewardfrommobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/addcertfrommobile", (r, s) -> save(r, s, "rows"));
		m.put("/personal/resume/addtinyresfrommobile", (r, s) -> save(r, s, "micro"));
		m.put("/personal/resume/deledufrommobile", (r, s) -> deleteRow(r, s, "eduEx"));
		m.put("/personal/resume/deltrainfrommobile", (r, s) -> deleteRow(r, s, "train"));
		m.put("/personal/resume/delworkfrommobile", (r, s) -> deleteRow(r, s, "workEx"));
		m.put("/personal/resume/delprojectfrommobile", (r, s) -> deleteRow(r, s, "project"));
		m.put("/personal/resume/delrewardfrommobile", (r, s) -> deleteRow(r, s, "reward"));
		m.put("/personal/resume/delcertfrommobile", (r, s) -> deleteRow(r, s, "relevan"));
		m.put("/personal/resume/delresfrommobile", ResumeApi::delete);
		m.put("/personal/resume/refreshresfrommobile", ResumeApi::refresh);
		m.put("/service/resume/refreshresume", ResumeApi::refresh);
		m.put("/service/resume/changeopens", ResumeApi::changeOpens);
		m.put("/service/bidding/uploadResumeAvatar", ResumeApi::uploadAvatar);
		m.put("/service/bidding/uploadcertAvatar", ResumeApi::uploadCert);
		m.put("/service/bidding/getmyresume", ResumeApi::talentResumes);
	}

	/** list key of a save request -> list key the reader reads */
	static final String[][] LISTS = { { "educationExperience", "eduEx" },
			{ "workExperience", "workEx" }, { "trainingExperience", "train" }, { "projectExperience", "project" },
			{ "rewardsExperience", "reward" }, { "certificateExperience", "relevan" } };

	static JSONObject result(boolean ok, String msg) {
		return Store.obj("result", ok, "msg", msg);
	}

	/** The user's resume with this id, or null. */
	static JSONObject owned(Store s, JSONObject user, String resumeId) {
		JSONObject res = Store.find(s.resumes, "resumeId", resumeId);
		return res != null && user != null && user.getString("id").equals(res.getString("accountid")) ? res : null;
	}

	static JSONObject create(Store s, JSONObject user, int type) {
		int n = Store.mine(s.resumes, user).size() + 1;
		JSONObject res = Store.obj("resumeId", "r" + s.newId(), "accountid", user.getString("id"),
				"resumetype", type, "resumeName", (type == 1 ? "微简历" : "我的简历") + (n > 1 ? String.valueOf(n) : ""), "opens", "1",
				"time", System.currentTimeMillis(), "refreshTime", Store.now());
		s.resumes.add(res);
		return res;
	}

	// ---- saves

	static Object save(Req r, Store s, String kind) {
		JSONObject user = s.user(r);
		if (user == null) {
			return result(false, Store.NO_LOGIN);
		}
		JSONObject d = r.json("data");
		String id = Store.str(d.getString("resumeId"));
		JSONObject res = owned(s, user, id);
		if (res == null && !id.isEmpty() && !"null".equals(id)) {
			return result(false, "简历不存在");
		}
		if (res == null) {
			if ("rename".equals(kind)) {
				return result(false, "简历不存在");
			}
			// a save with no resume id starts a new resume: a micro one from its form, else a full one
			res = create(s, user, "micro".equals(kind) ? 1 : 2);
			String head = s.pendingHeads.remove(user.getString("id"));
			if (head != null) {
				res.put("head", head);
			}
		}
		for (String[] l : LISTS) {
			JSONArray rows = d.getJSONArray(l[0]);
			if (rows != null) {
				upsert(s, res, l[1], rows);
			}
			d.remove(l[0]);
		}
		d.remove("resumeId");
		d.remove("id");
		switch (kind) {
		case "rename":
			put(res, "resumeName", d.getString("resumeName"));
			put(res, "opens", d.getString("opens"));
			break;
		case "language":
			String major = d.getString("englishMajor");
			if ("1".equals(major) || "2".equals(major)) {
				d.put("englishMajorId", major);
				d.put("englishMajor", "1".equals(major) ? "是" : "否");
			}
			merge(first(res, "language"), d);
			break;
		case "skill":
			String ca = d.getString("computerAbilityId"), pr = d.getString("proficiencyId"), it = d.getString("itProficiencyId");
			put(res, "computerAbilityId", ca);
			put(res, "computerAbility", ca == null ? null : s.text("computerAbility", ca));
			put(res, "proficiencyId", pr);
			put(res, "proficiency", pr == null ? null : s.text("proficiency", pr));
			put(res, "computerSkillDescribe", d.getString("computerSkillDescribe"));
			if (it != null) {
				d.put("itProficiency", s.text("proficiency", it));
			}
			JSONObject skill = first(res, "skill");
			merge(skill, d);
			if (Store.str(skill.getString("keyId")).isEmpty()) {
				skill.put("keyId", s.newId());
			}
			break;
		case "micro":
			d.remove("score");
			d.remove("selectresume");
			rename(d, "sexid", "sexId");
			rename(d, "educationid", "educationId");
			if (d.containsKey("workexperiene_months")) {
				d.put("workexperiene_monthsid", experienceId(d.getString("workexperiene_months")));
			}
			String birthday = d.getString("birthday");
			if (birthday != null && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				d.put("years", birthday.split("-")[0]);
				d.put("month", birthday.split("-")[1]);
			}
			sexText(d);
			merge(res, d);
			break;
		case "basic":
			rename(d, "sexid", "sexId");
			sexText(d);
			String m = d.getString("maritalStatus");
			if (m != null && s.text("marital", m).length() > 0) {
				d.put("maritalStatusId", m);
				d.put("maritalStatus", s.text("marital", m));
			}
			merge(res, d);
			break;
		default: // job, self, rows: the keys are stored as sent
			d.remove("jobIntegrity");
			merge(res, d);
		}
		res.put("refreshTime", Store.now());
		return result(true, "保存成功");
	}

	private static void rename(JSONObject d, String from, String to) {
		if (d.containsKey(from)) {
			d.put(to, d.remove(from));
		}
	}

	private static void sexText(JSONObject d) {
		String id = d.getString("sexId");
		if (id != null && Store.str(d.getString("sex")).isEmpty()) {
			d.put("sex", "1".equals(id) ? "男" : "女");
		}
		if (id == null && d.getString("sex") != null) {
			d.put("sexId", "男".equals(d.getString("sex")) ? "1" : "2");
		}
	}

	/** micro resume months of experience -> experience id of the job search (1 应届 ... 7 10年以上) */
	static String experienceId(String months) {
		int m;
		try {
			m = Integer.parseInt(months.trim());
		} catch (RuntimeException e) {
			m = 0;
		}
		int[] limits = { 1, 24, 36, 60, 96, 120 };
		for (int i = 0; i < limits.length; i++) {
			if (m < limits[i]) {
				return String.valueOf(i + 1);
			}
		}
		return "7";
	}

	private static void put(JSONObject o, String k, Object v) {
		if (v != null) {
			o.put(k, v);
		}
	}

	/** Copies the non-null values, leaving out the beans' bookkeeping keys (id, *Integrity). */
	private static void merge(JSONObject to, JSONObject from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			if (e.getValue() != null && !e.getKey().equals("id") && !e.getKey().endsWith("Integrity")) {
				to.put(e.getKey(), e.getValue());
			}
		}
	}

	/** The first element of a one-element section list (language, skill), made when missing. */
	private static JSONObject first(JSONObject res, String key) {
		JSONArray a = res.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			res.put(key, a);
		}
		if (a.isEmpty()) {
			a.add(new JSONObject(true));
		}
		return a.getJSONObject(0);
	}

	/** Rows with a known keyId replace theirs; rows without one are added with a new keyId. */
	private static void upsert(Store s, JSONObject res, String key, JSONArray rows) {
		JSONArray list = res.getJSONArray(key);
		if (list == null) {
			list = new JSONArray();
			res.put(key, list);
		}
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject old = Store.find(list, "keyId", row.getString("keyId"));
			if (old == null || Store.str(row.getString("keyId")).isEmpty()) {
				old = Store.obj("keyId", s.newId());
				list.add(old);
			}
			row.remove("keyId");
			merge(old, row);
			old.put("resumeId", res.getString("resumeId"));
		}
	}

	// POST del*frommobile: data={"resumeId","keyId"}
	static Object deleteRow(Req r, Store s, String key) {
		JSONObject d = r.json("data");
		JSONObject res = owned(s, s.user(r), d.getString("resumeId"));
		if (res == null) {
			return result(false, s.user(r) == null ? Store.NO_LOGIN : "简历不存在");
		}
		JSONArray list = res.getJSONArray(key);
		JSONObject row = list == null ? null : Store.find(list, "keyId", d.getString("keyId"));
		if (row == null) {
			return result(false, "该条记录不存在");
		}
		list.remove(row);
		return result(true, "删除成功");
	}

	// ---- reads

	// POST getResumeInfoToMobile: data={"resumeId"} -> {"r":true,"info":{resume}}
	static Object getResumeInfo(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.obj("r", false, "info", Store.NO_LOGIN);
		}
		String id = Store.str(r.json("data").getString("resumeId"));
		if (id.isEmpty()) {
			return Store.obj("r", true, "info", new JSONObject()); // a new resume: empty form
		}
		JSONObject res = owned(s, user, id);
		if (res == null) {
			return Store.obj("r", false, "info", "简历不存在");
		}
		return Store.obj("r", true, "info", view(s, res, user));
	}

	/** The resume as both readers need it (PreviwResumeBean and ResumeSlightBean keys). */
	static JSONObject view(Store s, JSONObject res, JSONObject user) {
		JSONObject v = new JSONObject(true);
		v.putAll(res);
		v.remove("accountid");
		for (String k : new String[] { "eduEx", "workEx", "train", "project", "reward", "relevan", "language", "skill" }) {
			if (!v.containsKey(k)) {
				v.put(k, new JSONArray());
			}
		}
		for (String k : new String[] { "resumeName", "opens", "head", "name", "sex", "sexId", "height", "mobile",
				"mobileNo", "email", "seekPosition", "csalary", "selfEvaluation" }) {
			v.put(k, Store.str(v.get(k)));
		}
		String[][] same = { { "mobile", "mobileNo" }, { "area", "workAreas" }, { "areaid", "workAreasId" },
				{ "salary", "salaryExpectation" } };
		for (String[] p : same) {
			if (Store.str(v.get(p[0])).isEmpty()) {
				v.put(p[0], Store.str(v.get(p[1])));
			}
			if (Store.str(v.get(p[1])).isEmpty()) {
				v.put(p[1], Store.str(v.get(p[0])));
			}
		}
		if (Store.str(v.get("education")).isEmpty() && !v.getJSONArray("eduEx").isEmpty()) {
			JSONObject e = v.getJSONArray("eduEx").getJSONObject(0);
			v.put("education", Store.str(e.get("schoolEducation")));
			v.put("educationId", Store.str(e.get("educationId")));
		}
		if (!v.containsKey("birthday") && v.containsKey("birthYear")) {
			v.put("birthday", v.getString("birthYear") + "-" + Store.str(v.get("birthMonth")) + "-" + Store.str(v.get("birthDay")));
		}
		if (!v.containsKey("workexperiene_months")) {
			v.put("workexperiene_months", "0");
		}
		v.put("time", Store.str(v.getString("refreshTime")).split(" ")[0]);
		scores(s, v);
		return v;
	}

	/** Per-section completeness (0..100) and state (3 high, 2 middle, 1 low), plus the total score. */
	static void scores(Store s, JSONObject v) {
		JSONObject lang = v.getJSONArray("language").isEmpty() ? new JSONObject() : v.getJSONArray("language").getJSONObject(0);
		JSONObject skill = v.getJSONArray("skill").isEmpty() ? new JSONObject() : v.getJSONArray("skill").getJSONObject(0);
		int base = filled(v, "name", "sex", "birthYear", "height", "mobileNo", "email", "residence", "censusRegister",
				"maritalStatus", "nation");
		int job = filled(v, "seekPosition", "positionType", "workAreas", "industryExpectations", "salaryExpectation",
				"currentStatus", "checkTime", "workday");
		int edu = rows(v, "eduEx", "trainingInstitution", "trainingCourse", "schoolEducation", "startTimeY", "endTimeY");
		int train = rows(v, "train", "trainingInstitution", "trainingCourse", "certificateName", "startTimeY", "endTimeY");
		int work = rows(v, "workEx", "companyName", "positionsHeld", "jobDescription", "startTimeY", "endTimeY");
		int pro = rows(v, "project", "projectName", "holdPost", "projectDescription", "startTimeY", "endTimeY");
		int rew = rows(v, "reward", "awardsName", "awardsYTime");
		int rel = rows(v, "relevan", "certificateTitle", "ssuingAuthority", "issuanceDateY");
		int lan = filled(lang, "mandarin", "cantonese", "englishMajor", "englishLevel", "colloquialEnglish");
		int ski = (filled(v, "computerAbility", "proficiency") + filled(skill, "otherSkills", "descriptions")) / 2;
		int self = filled(v, "selfEvaluation");
		Object[][] parts = { { "basescorepersent", "basescorestatenum", base, 25 }, { "positionscorepersent", "positionscorestatenum", job, 20 },
				{ "eduscorepersent", "eduscorestatenum", edu, 15 }, { "trainScorepersent", "trainScorestatenum", train, 3 },
				{ "workScorepersent", "workScorestatenum", work, 15 }, { "lanScorepersent", "lanScorestatenum", lan, 4 },
				{ "skillScorepersent", "skillScorestatenum", ski, 4 }, { "prokScorepersent", "proScorestatenum", pro, 3 },
				{ "selfscorepersent", "selfscorestatenum", self, 5 }, { "rewardScorepersent", "rewardScorestatenum", rew, 3 },
				{ "relScorepersent", "relScorestatenum", rel, 3 } };
		int total = 0;
		for (Object[] p : parts) {
			int pc = (Integer) p[2];
			v.put((String) p[0], pc);
			v.put((String) p[1], pc >= 80 ? 3 : pc >= 40 ? 2 : 1);
			total += pc * (Integer) p[3];
		}
		if (v.getIntValue("resumetype") == 1) {
			total = 100 * (filled(v, "name", "sex", "education", "seekPosition", "area", "mobile", "salary", "email")
					* 8 + (v.getJSONArray("workEx").isEmpty() ? 0 : 100) + (v.getJSONArray("eduEx").isEmpty() ? 0 : 100)) / 1000;
		} else {
			total = total / 100;
		}
		v.put("score", String.valueOf(total));
	}

	private static int filled(JSONObject o, String... keys) {
		int n = 0;
		for (String k : keys) {
			String val = Store.str(o.get(k)).trim();
			n += val.isEmpty() || "null".equals(val) ? 0 : 1;
		}
		return n * 100 / keys.length;
	}

	private static int rows(JSONObject v, String key, String... keys) {
		JSONArray a = v.getJSONArray(key);
		if (a.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (int i = 0; i < a.size(); i++) {
			sum += filled(a.getJSONObject(i), keys);
		}
		return sum / a.size();
	}

	// POST /personal/resume/init: sid, a -> {"result":true,"info":[ResumeBean]}
	static Object init(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.obj("result", false, "info", Store.NO_LOGIN);
		}
		JSONArray info = new JSONArray();
		int i = 0;
		for (JSONObject res : Store.mine(s.resumes, user)) {
			JSONObject v = view(s, res, user);
			int positions = 0, conditions = 0;
			String seek = v.getString("seekPosition").trim();
			for (JSONObject p : Store.each(s.positions)) {
				if (!seek.isEmpty() && (p.getString("name").contains(seek) || seek.contains(p.getString("name")))) {
					positions++;
					if (s.cityOf(p.getString("areaid")).equals(s.cityOf(Store.str(v.get("areaid"))))) {
						conditions++;
					}
				}
			}
			info.add(Store.obj("id", ++i, "resumeId", v.getString("resumeId"),
					"resumename", v.getString("resumeName"),
					"resumetype", v.getIntValue("resumetype"), "score", v.getString("score"),
					"opens", v.getString("opens"), "copen", v.getString("opens"),
					"jobarea", Store.str(v.get("area")), "seekPosition", seek, "csalary", v.getString("csalary"),
					"time", res.getLongValue("time"), "selectresume", "0",
					"basscore", v.get("basescorepersent"), "jobscore", v.get("positionscorepersent"),
					"eduscore", v.get("eduscorepersent"), "trascore", v.get("trainScorepersent"),
					"worscore", v.get("workScorepersent"), "proscore", v.get("prokScorepersent"),
					"rewscore", v.get("rewardScorepersent"), "cerscore", v.get("relScorepersent"),
					"lanscore", v.get("lanScorepersent"), "skiscore", v.get("skillScorepersent"),
					"selscore", v.get("selfscorepersent"), "positiontcount", positions, "conditioncount", conditions));
		}
		return Store.obj("result", true, "info", info);
	}

	// ---- whole resumes

	// POST delresfrommobile: data={"resumeId"}
	static Object delete(Req r, Store s) {
		JSONObject res = owned(s, s.user(r), r.json("data").getString("resumeId"));
		if (res == null) {
			return result(false, s.user(r) == null ? Store.NO_LOGIN : "简历不存在");
		}
		s.resumes.remove(res);
		return result(true, "删除成功");
	}

	// POST refreshresfrommobile / refreshresume: data={"resumeId"}
	static Object refresh(Req r, Store s) {
		JSONObject res = owned(s, s.user(r), r.json("data").getString("resumeId"));
		if (res == null) {
			return result(false, s.user(r) == null ? Store.NO_LOGIN : "简历不存在");
		}
		res.put("refreshTime", Store.now());
		return result(true, "刷新成功");
	}

	// GET changeopens: sid, resumeid, data=1|0 -> {"result":bool,"info":msg}
	static Object changeOpens(Req r, Store s) {
		JSONObject res = owned(s, s.user(r), r.p("resumeid"));
		if (res == null) {
			return Store.obj("result", false, "info", s.user(r) == null ? Store.NO_LOGIN : "简历不存在");
		}
		res.put("opens", "1".equals(r.p("data")) ? "1" : "0");
		return Store.obj("result", true, "info", "1".equals(r.p("data")) ? "简历已公开" : "简历已隐藏");
	}

	// ---- pictures (multipart: imei, sid, resumeId, file part "is")

	static Object uploadAvatar(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.status("1003", Store.NO_LOGIN);
		}
		if (r.file == null || r.file.length == 0) {
			return Store.status("1020", "请选择图片");
		}
		String url = s.putImage(r.file);
		JSONObject res = owned(s, user, r.p("resumeId"));
		if (res != null) {
			res.put("head", url);
		} else {
			s.pendingHeads.put(user.getString("id"), url);
		}
		return Store.obj("status", "9999", "msg", "上传成功", "data", url);
	}

	static Object uploadCert(Req r, Store s) {
		if (s.user(r) == null) {
			return Store.obj("result", "1003", "msg", Store.NO_LOGIN);
		}
		if (r.file == null || r.file.length == 0) {
			return Store.obj("result", "1020", "msg", "请选择图片");
		}
		return Store.obj("result", "9999", "msg", "上传成功", "data", s.putImage(r.file));
	}

	// POST getmyresume: sid -> {"data":[PersonalResumeBean]} (the talent's resumes to bid with)
	static Object talentResumes(Req r, Store s) {
		JSONObject user = s.user(r);
		if (user == null) {
			return Store.obj("status", "1003", "msg", Store.NO_LOGIN, "data", new JSONArray());
		}
		JSONArray data = new JSONArray();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (JSONObject res : Store.mine(s.resumes, user)) {
			JSONObject v = view(s, res, user);
			String birth = Store.str(v.get("birthYear")).isEmpty() ? Store.str(v.get("years")) : v.getString("birthYear");
			int months = 0;
			StringBuilder exp = new StringBuilder();
			for (JSONObject w : Store.each(v.getJSONArray("workEx"))) {
				months += Math.max(0, num(w.get("endTimeY")) * 12 + num(w.get("endTimeM")) - num(w.get("startTimeY")) * 12
						- num(w.get("startTimeM")));
				exp.append(Store.str(w.get("startTimeY"))).append("-").append(Store.str(w.get("endTimeY"))).append(" ")
						.append(Store.str(w.get("companyName"))).append(" ").append(Store.str(w.get("positionsHeld")))
						.append("<br/>");
			}
			if (num(v.get("workexperiene_months")) > 0) {
				months = num(v.get("workexperiene_months"));
			}
			String salary = v.getString("salary");
			data.add(Store.obj("resumeName", v.getString("resumeName"),
					"portrait", v.getString("head").isEmpty() ? Store.str(user.get("portrait")) : v.getString("head"),
					"userName", v.getString("name"), "position", v.getString("seekPosition"), "gender", v.getString("sex"),
					"age", birth.isEmpty() ? "" : String.valueOf(year - num(birth)), "education", Store.str(v.get("education")),
					"experience_year", String.valueOf(months / 12), "eare", Store.str(v.get("area")),
					"compensation", salary.isEmpty() || "0".equals(salary) ? "面议" : salary,
					"self_assessment", v.getString("selfEvaluation"), "experience", exp.toString()));
		}
		return Store.obj("status", "9999", "data", data);
	}

	static int num(Object o) {
		try {
			return Integer.parseInt(Store.str(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
