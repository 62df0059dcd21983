/*
 * Drives each resume section editor under Robolectric against the server reached through
 * HomeFindJobsTest.post and the app's own requests. A new user gets an empty resume, the hub
 * MyResumeActivity is opened on it, and each test taps a hub row, fills the editor that starts,
 * saves it and reloads the hub to read back the section's percentage and the fetched preview.
 * Pickers are driven through pick. It starts the picker from the intent the screen launched, turns
 * its WheelViews and feeds the picker's result back to the screen, so editors get their choices
 * through their activity results. Network waits go through Host.waitFor with a ten-second limit.
 * Toasts are read through ShadowToast, which refused and deleteRow reset first.
 */
package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cts.recruit.beans.ChoiceBean;
import com.cts.recruit.beans.IndustryJobBean;
import com.cts.recruit.beans.PreviwResumeBean;
import com.cts.recruit.utils.UserInfo;
import com.cts.recruit.views.WheelView;

/**
 * The full resume's eleven editors, opened from the hub (MyResumeActivity / ChineseResumeFragment) with the extras it
 * sends, saved to the server and shown again by the hub; their refusals; the pickers they open.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditorsTest {

	/**
	 * Built once per test in openHub and kept for every editor opened: open reads the next started
	 * activity from it, and reloadHub pauses and resumes it to fetch the resume again.
	 */
	private ActivityController<MyResumeActivity> hub;

	/**
	 * Order matters here. The user must exist and have a sid before the empty resume can be
	 * posted, and the resume must exist before init can return its id.
	 */
	@Before
	public void openHub() throws Exception {
		Host.grantDevicePermissions();
		Host.signUpNewUser();
		String sid = UserInfo.getSid(RuntimeEnvironment.getApplication());
		// the app itself makes no full resume: the new user gets an empty one on the server, as the seeded user has one
		HomeFindJobsTest.post("/personal/resume/editresumeformmobile", "data=" + URLEncoder.encode("{}", "UTF-8") + "&sid=" + sid);
		// init answers with an info array; the first entry's resumeId is the resume just created
		// for this user, and it is passed to the hub with type MODIFY.
		String id = JSON.parseObject(HomeFindJobsTest.post("/personal/resume/init", "sid=" + sid)).getJSONArray("info").getJSONObject(0)
				.getString("resumeId");
		hub = Robolectric.buildActivity(MyResumeActivity.class,
				new Intent().putExtra("resumeId", id).putExtra("type", "MODIFY")).setup();
		// preview is filled only once the server answers, so the test waits for it instead of
		// reading it right after setup.
		assertTrue(Host.waitFor(() -> chinese().preview != null, 10000));
	}

	@Test
	public void basicInformationWithPhotoIsSavedAndShownAgain() {
		CreateResumeBasicActivity basic = open(R.id.lv_resume_basic);
		text(basic, R.id.ev_basic_name, "李四");
		((RadioButton) basic.findViewById(R.id.rv_male)).setChecked(true);
		((RadioButton) basic.findViewById(R.id.rv_married)).setChecked(true);
		text(basic, R.id.ev_basic_hight, "172");
		text(basic, R.id.ev_basic_mobileno, "13912345678");
		text(basic, R.id.ev_basic_email, "lisi@example.com");
		text(basic, R.id.ev_communication_address, "广州市天河路1号");
		pick(basic, R.id.lv_basic_nation, 2);
		// Each pick index is a wheel position, not a value. Birth 40, 4, 9 reads back below as
		// 1990年05月10日, so the year wheel starts 40 years before 1990, and month and day are one
		// above their index.
		pick(basic, R.id.lv_basic_birth, 40, 4, 9);
		// Household register 0, 5 is a two-level pick, first level then second; it comes back as
		// 东莞市, with the id 441900 checked below.
		pick(basic, R.id.lv_basic_koseki, 0, 5);
		pick(basic, R.id.lv_basic_address, 0, 1);
		// The upload button starts the photo screen for result, which takePhoto answers. The
		// editor toasts 上传成功 once the server takes the picture, so the wait comes before save and
		// the saved resume can carry the head file.
		basic.findViewById(R.id.bv_upload_head).performClick();
		takePhoto(basic);
		assertTrue(Host.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		save(basic);

		// The reopened editor gets the fetched resume as the Serializable extra data, so the head
		// path and register id are checked on the bean rather than through views.
		assertEquals("100%", reloadHub(R.id.tv_resume_basic));
		CreateResumeBasicActivity again = open(R.id.lv_resume_basic);
		PreviwResumeBean saved = (PreviwResumeBean) again.getIntent().getSerializableExtra("data");
		assertTrue(saved.getHead(), saved.getHead().endsWith(".jpg"));
		assertEquals("441900", saved.getCensusRegisterId());
		assertEquals("李四", shown(again, R.id.ev_basic_name));
		assertTrue(((RadioButton) again.findViewById(R.id.rv_male)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.rv_married)).isChecked());
		assertEquals("1990年05月10日", shown(again, R.id.bv_basic_birth));
		assertEquals("回族", shown(again, R.id.bv_basic_nation));
		assertEquals("东莞市", shown(again, R.id.bv_basic_koseki));
		assertEquals("深圳市", shown(again, R.id.bv_basic_address));
		assertEquals("广州市天河路1号", shown(again, R.id.ev_communication_address));
		// saved again unchanged, the household register keeps its id
		save(again);
		reloadHub(R.id.tv_resume_basic);
		assertEquals("441900", chinese().preview.getCensusRegisterId());
	}

	@Test
	public void jobIntentionIsSavedAndShownAgain() {
		CreateResumeJobActivity job = open(R.id.lv_resume_job);
		text(job, R.id.ev_job_jobname, "安卓开发");
		pick(job, R.id.lv_job_jobtype, 0, 0);
		pick(job, R.id.lv_job_area, 0, 1);
		pick(job, R.id.lv_job_trade, 0, 1);
		pick(job, R.id.lv_job_status, 1);
		pick(job, R.id.lv_job_time, 2);
		pick(job, R.id.lv_job_workday, 3);
		pick(job, R.id.lv_job_accommodation, 1);
		pick(job, R.id.lv_job_guarantee, 1);
		text(job, R.id.ev_job_salary, "8000");
		// Tapping the salary row is what leaves cv_job_salary checked after the round trip below.
		job.findViewById(R.id.lv_job_salarys).performClick();
		text(job, R.id.ev_job_progress, "技术专家");
		// The counter shows characters left: 技术专家 is 4 characters and it reads 496, so the field
		// allows 500.
		assertEquals("496", shown(job, R.id.tv_job_progress));
		save(job);

		assertEquals("100%", reloadHub(R.id.tv_resume_job));
		CreateResumeJobActivity again = open(R.id.lv_resume_job);
		assertEquals("安卓开发", shown(again, R.id.ev_job_jobname));
		assertEquals("软件工程师", shown(again, R.id.bv_job_jobtype));
		assertEquals("深圳市", shown(again, R.id.bv_job_area));
		assertEquals("互联网/电子商务", shown(again, R.id.bv_job_trade));
		assertEquals("观望有好机会再考虑", shown(again, R.id.bv_job_status));
		assertEquals("1个月以内", shown(again, R.id.bv_job_time));
		assertEquals("轮休", shown(again, R.id.bv_job_workday));
		assertEquals("包吃包住", shown(again, R.id.bv_job_accommodation));
		assertEquals("五险一金", shown(again, R.id.bv_job_guarantee));
		assertEquals("8000", shown(again, R.id.ev_job_salary));
		assertTrue(((CheckBox) again.findViewById(R.id.cv_job_salary)).isChecked());
		assertEquals("技术专家", shown(again, R.id.ev_job_progress));
	}

	@Test
	public void educationTrainingAndWorkRowsAreSavedShownAndDeleted() {
		CreateResumeEducationkActivity edu = open(R.id.lv_resume_education);
		// A row editor starts with one empty row in its container, and the add button appends
		// another; row reaches each one by its position among the container's children.
		View first = row(edu, R.id.lv_addoption_education, 0);
		text(first, R.id.ev_education_schoolname, "华南理工大学");
		text(first, R.id.ev_education_profession, "软件工程");
		pick(edu, first.findViewById(R.id.lv_education_educationalhist), 5);
		// Month pickers take two wheels: 55, 8 reads back as 2005年09月.
		pick(edu, first.findViewById(R.id.lv_education_starttime), 55, 8);
		pick(edu, first.findViewById(R.id.lv_education_endtime), 59, 5);
		edu.findViewById(R.id.bv_addoption_education).performClick();
		View second = row(edu, R.id.lv_addoption_education, 1);
		text(second, R.id.ev_education_schoolname, "华南师大附中");
		text(second, R.id.ev_education_profession, "理科");
		pick(edu, second.findViewById(R.id.lv_education_educationalhist), 2);
		pick(edu, second.findViewById(R.id.lv_education_starttime), 52, 8);
		pick(edu, second.findViewById(R.id.lv_education_endtime), 55, 5);
		save(edu);
		reloadHub(R.id.tv_resume_education);
		assertEquals(2, chinese().preview.getEduEx().size());

		CreateResumeEducationkActivity again = open(R.id.lv_resume_education);
		View kept = row(again, R.id.lv_addoption_education, 0);
		assertEquals("华南理工大学", shown(kept, R.id.ev_education_schoolname));
		assertEquals("本科", shown(kept, R.id.bv_education_educationalhist));
		assertEquals("2005年09月", shown(kept, R.id.bv_education_starttime));
		assertEquals("2009年06月", shown(kept, R.id.bv_education_endtime));
		// Deleting a row the server already holds asks for confirmation and calls the server at
		// once. No save follows, yet the refetched preview keeps only the first school.
		deleteRow(row(again, R.id.lv_addoption_education, 1), R.id.lv_education_delete);
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.lv_addoption_education)).getChildCount());
		reloadHub(R.id.tv_resume_education);
		assertEquals("华南理工大学", chinese().preview.getEduEx().get(0).getTrainingInstitution());
		assertEquals(1, chinese().preview.getEduEx().size());

		CreateResumeTrainActivity train = open(R.id.lv_resume_train);
		View t = row(train, R.id.lv_addoption_train, 0);
		text(t, R.id.ev_train_organization, "达内培训");
		text(t, R.id.ev_train_course, "安卓开发");
		text(t, R.id.ev_train_acquire, "结业证书");
		pick(train, t.findViewById(R.id.lv_train_starttime), 59, 6);
		pick(train, t.findViewById(R.id.lv_train_endtime), 59, 9);
		save(train);
		assertEquals("100%", reloadHub(R.id.tv_resume_train));
		View shownTrain = row(open(R.id.lv_resume_train), R.id.lv_addoption_train, 0);
		assertEquals("达内培训", shown(shownTrain, R.id.ev_train_organization));
		deleteRow(shownTrain, R.id.lv_train_delete);

		CreateResumeWorkActivity work = open(R.id.lv_resume_word);
		View w = row(work, R.id.lv_addoption_work, 0);
		text(w, R.id.ev_work_companyname, "广州某科技有限公司");
		text(w, R.id.ev_work_position, "开发工程师");
		text(w, R.id.ev_work_description, "负责应用开发");
		// 794 left after six characters: the work description allows 800.
		assertEquals("794", shown(w, R.id.tv_work_description));
		pick(work, w.findViewById(R.id.lv_work_category), 0, 1);
		pick(work, w.findViewById(R.id.lv_work_nature), 4);
		pick(work, w.findViewById(R.id.lv_work_starttime), 59, 6);
		pick(work, w.findViewById(R.id.lv_work_endtime), 64, 2);
		save(work);
		assertEquals("100%", reloadHub(R.id.tv_resume_word));
		// The category pick 0, 1 is stored by id, 102, while the editor shows its name 互联网/电子商务
		// again.
		assertEquals("102", chinese().preview.getWorkEx().get(0).getIndustryCategoryID());
		CreateResumeWorkActivity workAgain = open(R.id.lv_resume_word);
		View shownWork = row(workAgain, R.id.lv_addoption_work, 0);
		assertEquals("互联网/电子商务", shown(shownWork, R.id.bv_work_category));
		assertEquals("民营公司", shown(shownWork, R.id.bv_work_nature));
		assertEquals("2014年03月", shown(shownWork, R.id.bv_work_endtime));
		// An unsaved blank row is added before the stored one is deleted, so deleting a stored row
		// is checked while the container also holds a new row.
		workAgain.findViewById(R.id.bv_addoption_work).performClick();
		deleteRow(shownWork, R.id.lv_work_delete);
		reloadHub(R.id.tv_resume_word);
		// Train and work rows were removed only through deleteRow, with no save after, so both
		// lists must be empty on the server.
		assertTrue(chinese().preview.getTrain().isEmpty() && chinese().preview.getWorkEx().isEmpty());
	}

	@Test
	public void projectsAwardsAndCertificatesAreSavedAndShownAgain() {
		CreateResumeProjectActivity project = open(R.id.lv_resume_project);
		View p = row(project, R.id.lv_addoption_project, 0);
		text(p, R.id.ev_project_projectname, "招聘客户端");
		text(p, R.id.ev_project_acquire, "组长");
		text(p, R.id.ev_project_projectdescribe, "求职应用");
		text(p, R.id.ev_project_dutydescribe, "架构");
		// 996 left after four characters: the project description allows 1000.
		assertEquals("996", shown(p, R.id.tv_project_projectdescribe));
		pick(project, p.findViewById(R.id.lv_project_starttime), 62, 0);
		pick(project, p.findViewById(R.id.lv_project_endtime), 63, 0);
		save(project);
		assertEquals("100%", reloadHub(R.id.tv_resume_project));
		View shownProject = row(open(R.id.lv_resume_project), R.id.lv_addoption_project, 0);
		assertEquals("招聘客户端", shown(shownProject, R.id.ev_project_projectname));
		deleteRow(shownProject, R.id.lv_project_delete);

		CreateResumeRewardsActivity rewards = open(R.id.lv_resume_awards);
		View a = row(rewards, R.id.ll_create_resume_rewards_add, 0);
		text(a, R.id.ev_rewards_name, "优秀毕业生");
		pick(rewards, a.findViewById(R.id.lv_rewards_date), 59, 5);
		save(rewards);
		assertEquals("100%", reloadHub(R.id.tv_resume_awards));
		View shownAward = row(open(R.id.lv_resume_awards), R.id.ll_create_resume_rewards_add, 0);
		assertEquals("优秀毕业生", shown(shownAward, R.id.ev_rewards_name));
		assertEquals("2009年06月", shown(shownAward, R.id.bv_rewards_date));
		deleteRow(shownAward, R.id.lv_action_delete);

		CreateResumeCertificateActivity cert = open(R.id.lv_resume_certificate);
		View c = row(cert, R.id.lv_addoption_certificate, 0);
		text(c, R.id.ev_certificate_certificatename, "软件设计师");
		text(c, R.id.ev_certificate_authority, "工信部");
		pick(cert, c.findViewById(R.id.lv_certificate_date), 60, 10);
		c.findViewById(R.id.bv_certificate_upload).performClick();
		takePhoto(cert);
		// The upload answer lands as the .jpg path in the row's tv_imgurl, and the row's picture
		// area lv_certificate_image then shows.
		assertTrue(Host.waitFor(() -> shown(c, R.id.tv_imgurl).endsWith(".jpg"), 10000));
		assertEquals(View.VISIBLE, c.findViewById(R.id.lv_certificate_image).getVisibility());
		save(cert);
		assertEquals("100%", reloadHub(R.id.tv_resume_certificate));
		CreateResumeCertificateActivity again = open(R.id.lv_resume_certificate);
		View shownCert = row(again, R.id.lv_addoption_certificate, 0);
		assertEquals("软件设计师", shown(shownCert, R.id.ev_certificate_certificatename));
		String url = shown(shownCert, R.id.tv_imgurl);
		assertTrue(url, url.endsWith(".jpg"));
		shownCert.findViewById(R.id.img_certificate_head_image).performClick();
		// Tapping the thumbnail only records a started intent carrying the path as imgpaths;
		// ViewImages is then built by hand from that intent.
		Intent view = shadowOf(again).getNextStartedActivity();
		assertEquals(url, view.getStringExtra("imgpaths"));
		ViewImages images = Robolectric.buildActivity(ViewImages.class, view).setup().get();
		// ViewImages loads its picture asynchronously. The wait holds until relimg's first child
		// is a group whose first child, an ImageView, has a drawable.
		assertTrue(Host.waitFor(() -> ((ViewGroup) images.findViewById(R.id.relimg)).getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) ((ViewGroup) images.findViewById(R.id.relimg)).getChildAt(0)).getChildCount() > 0
				&& ((android.widget.ImageView) ((ViewGroup) ((ViewGroup) images.findViewById(R.id.relimg))
						.getChildAt(0)).getChildAt(0)).getDrawable() != null, 10000));
		deleteRow(shownCert, R.id.lv_certificate_delete);
		reloadHub(R.id.tv_resume_certificate);
		// Projects, awards and certificates were emptied by confirmed deletes alone.
		assertTrue(chinese().preview.getProject().isEmpty() && chinese().preview.getReward().isEmpty()
				&& chinese().preview.getRelevan().isEmpty());
	}

	@Test
	public void certificatePictureStaysWithItsItem() {
		CreateResumeCertificateActivity cert = open(R.id.lv_resume_certificate);
		View c = row(cert, R.id.lv_addoption_certificate, 0);
		c.findViewById(R.id.bv_certificate_upload).performClick();
		takePhoto(cert);
		cert.findViewById(R.id.bv_addoption_certificate).performClick(); // another item while the upload is on its way
		// The upload answer must go to row 0, which asked for it, and leave the row added
		// meanwhile with an empty path.
		assertTrue(Host.waitFor(() -> shown(c, R.id.tv_imgurl).endsWith(".jpg"), 10000));
		assertEquals("", shown(row(cert, R.id.lv_addoption_certificate, 1), R.id.tv_imgurl));
	}

	@Test
	public void languageSkillsAndSelfEvaluationAreSavedAndShownAgain() {
		CreateResumeLanguageActivity language = open(R.id.lv_resume_language);
		// Single pickers take one wheel index: mandarin 2 reads back as 熟练, English level 2 as
		// 大学英语六级, and other language 1 as 日语.
		pick(language, R.id.lv_language_mandarin, 2);
		pick(language, R.id.lv_language_cantonese, 0);
		pick(language, R.id.lv_language_englishlevel, 2);
		pick(language, R.id.lv_language_spokenenglish, 1);
		pick(language, R.id.lv_language_otherlanguage, 1);
		((RadioButton) language.findViewById(R.id.rv_yes)).setChecked(true);
		save(language);
		assertEquals("100%", reloadHub(R.id.tv_resume_language));
		CreateResumeLanguageActivity shownLanguage = open(R.id.lv_resume_language);
		assertEquals("熟练", shown(shownLanguage, R.id.bv_language_mandarin));
		assertEquals("大学英语六级", shown(shownLanguage, R.id.bv_language_englishlevel));
		assertEquals("日语", shown(shownLanguage, R.id.bv_language_otherlanguage));
		assertTrue(((RadioButton) shownLanguage.findViewById(R.id.rv_yes)).isChecked());

		CreateResumeSkillActivity skill = open(R.id.lv_resume_skill);
		pick(skill, R.id.lv_skill_computerskill, 2);
		pick(skill, R.id.lv_skill_proficiency, 3);
		save(skill);
		// Two skill fields give 50%; the row reads 100% only after IT proficiency, other skills
		// and speciality are filled too.
		assertEquals("50%", reloadHub(R.id.tv_resume_skill));
		CreateResumeSkillActivity shownSkill = open(R.id.lv_resume_skill);
		assertEquals("全国计算机二级", shown(shownSkill, R.id.bv_skill_computerskill));
		assertEquals("精通", shown(shownSkill, R.id.bv_skill_proficiency));
		// what was chosen before counts as filled in: saved again unchanged, it is taken
		save(shownSkill);
		// A third editor opens on the resume as saved twice. Adding the other fields must not lose
		// the computer skill chosen first, which is checked at the end.
		CreateResumeSkillActivity more = open(R.id.lv_resume_skill);
		pick(more, R.id.lv_skill_itproficiency, 1);
		text(more, R.id.ev_skill_otheritskills, "Photoshop");
		text(more, R.id.ev_skill_speciality, "熟悉安卓开发");
		assertEquals("794", shown(more, R.id.tv_skill_specialitys));
		save(more);
		assertEquals("100%", reloadHub(R.id.tv_resume_skill));
		CreateResumeSkillActivity shownMore = open(R.id.lv_resume_skill);
		assertEquals("良好", shown(shownMore, R.id.bv_skill_itproficiency));
		assertEquals("全国计算机二级", shown(shownMore, R.id.bv_skill_computerskill));

		CreateResumeSelfevaluateActivity self = open(R.id.lv_resume_appraise);
		text(self, R.id.ev_train_evaluate, "认真负责，乐于学习");
		// 800 minus the 9 characters of 认真负责，乐于学习 gives 791.
		assertEquals("791", shown(self, R.id.tv_train_evaluate));
		save(self);
		assertEquals("100%", reloadHub(R.id.tv_resume_appraise));
		assertEquals("认真负责，乐于学习", shown(open(R.id.lv_resume_appraise), R.id.ev_train_evaluate));
	}

	@Test
	public void editorsRefuseWhatTheirChecksRefuse() {
		CreateResumeBasicActivity basic = open(R.id.lv_resume_basic);
		// Checks run in a fixed order, and each refusal names only the first rule broken. Each
		// step therefore fills just enough to reach the next message, and refused also asserts the
		// editor stays open.
		refused(basic, "请填写您的姓名");
		text(basic, R.id.ev_basic_name, "李四");
		text(basic, R.id.ev_basic_hight, "172");
		pick(basic, R.id.lv_basic_birth, 40, 4, 9);
		refused(basic, "请选择您的性别");
		((RadioButton) basic.findViewById(R.id.rv_female)).setChecked(true);
		refused(basic, "请选择您的现居住地");
		pick(basic, R.id.lv_basic_address, 0, 1);
		// Neither a landline nor a mobile number has been given yet.
		refused(basic, "固定电话或手机必填一项");
		text(basic, R.id.ev_basic_mobileno, "12345");
		// A five-digit number is refused as a mobile number, and lisi@ is refused as an email
		// address below.
		refused(basic, "请填写正确的手机号码");
		text(basic, R.id.ev_basic_mobileno, "13912345678");
		text(basic, R.id.ev_basic_email, "lisi@");
		refused(basic, "请填写正确的邮件地址");

		CreateResumeJobActivity job = open(R.id.lv_resume_job);
		text(job, R.id.ev_job_jobname, "安卓开发");
		refused(job, "请选择职位类别");
		pick(job, R.id.lv_job_jobtype, 0, 0);
		pick(job, R.id.lv_job_area, 0, 1);
		pick(job, R.id.lv_job_status, 1);
		refused(job, "请选择您期望的薪资");

		CreateResumeEducationkActivity edu = open(R.id.lv_resume_education);
		View e = row(edu, R.id.lv_addoption_education, 0);
		text(e, R.id.ev_education_schoolname, "华南理工大学");
		refused(edu, "请填写专业名称");
		text(e, R.id.ev_education_profession, "软件工程");
		pick(edu, e.findViewById(R.id.lv_education_educationalhist), 5);
		pick(edu, e.findViewById(R.id.lv_education_starttime), 59, 5);
		pick(edu, e.findViewById(R.id.lv_education_endtime), 55, 8);
		// A start of 2009年06月 (59, 5) after an end of 2005年09月 (55, 8) is refused.
		refused(edu, "结束日期必需大于开始日期");

		refused(open(R.id.lv_resume_train), "请填写培训机构");
		CreateResumeWorkActivity work = open(R.id.lv_resume_word);
		text(row(work, R.id.lv_addoption_work, 0), R.id.ev_work_companyname, "广州某科技有限公司");
		refused(work, "请选择行业类别");
		refused(open(R.id.lv_resume_project), "请填写项目名称");
		CreateResumeRewardsActivity rewards = open(R.id.lv_resume_awards);
		text(row(rewards, R.id.ll_create_resume_rewards_add, 0), R.id.ev_rewards_name, "优秀毕业生");
		refused(rewards, "请填选择日期");
		CreateResumeCertificateActivity cert = open(R.id.lv_resume_certificate);
		View c = row(cert, R.id.lv_addoption_certificate, 0);
		text(c, R.id.ev_certificate_certificatename, "软件设计师");
		pick(cert, c.findViewById(R.id.lv_certificate_date), 60, 10);
		// With a name and a date filled in, the certificate still needs its picture.
		refused(cert, "请上传证件图片");
		refused(open(R.id.lv_resume_language), "请选择普通话熟练程度");
		// An empty skill editor is refused as a whole, with one message.
		refused(open(R.id.lv_resume_skill), "您没有填写任何信息");
		CreateResumeSelfevaluateActivity self = open(R.id.lv_resume_appraise);
		refused(self, "请填写自我评价");
		// 805 copies of one character: the counter reads 800 minus 805, that is -5, and the
		// message asks for 5 to be deleted.
		text(self, R.id.ev_train_evaluate, new String(new char[805]).replace('\0', '好'));
		assertEquals("-5", shown(self, R.id.tv_train_evaluate));
		refused(self, "自我评价最多800字，请删除5个字");
		// None of these refusals reached the server: the appraisal row still reads 0% and the name
		// is still empty.
		assertEquals("0%", reloadHub(R.id.tv_resume_appraise));
		assertEquals("", chinese().preview.getName());
	}

	@Test
	public void pickersReturnTheChoice() {
		// Each entry holds a type extra, the title the picker shows in tv_time, and the choice it
		// returns when confirmed without turning the wheel.
		String[][] singles = { { "NATION", "选择民族", "汉族" }, { "STATUS", "选择目前状况", "目前正在找工作" },
				{ "TIME", "选择到岗时间", "随时到岗" }, { "DAY", "选择工作天数", "每周5天" }, { "BOARD", "选择食宿要求", "不限" },
				{ "GUARANTEE", "选择社会保障", "不限" }, { "MANDARIN", "选择普通话熟练程度", "精通" },
				{ "CANTONESE", "选择粤语熟练程度", "熟练" }, { "ENGLISHLEVEL", "选择英语等级", "大学英语四级" },
				{ "SPOKENENGLISH", "选择英语口语熟练程度", "熟练" }, { "OTHERLANGUAGE", "选择其他外语", "无" },
				{ "NATURE", "选择企业性质", "外资(欧美)" }, { "COMPUTERSKILL", "选择计算机水平", "全国计算机二级" },
				{ "PROFICIENCY", "选择计算机水平的熟练程度", "一般" }, { "ITPROFICIENCY", "选择其他IT的熟练程度", "一般" },
				{ "EDUCATION", "选择学历", "大专" }, { "WORK", "选择工作年限", "3年" }, { "AREA", "选择区域", "东莞市" },
				{ "SALARY", "选择期望薪资", "4000 元" } };
		for (String[] s : singles) {
			Activity p = Robolectric.buildActivity(SelectSingleActivity.class, new Intent().putExtra("type", s[0]))
					.setup().get();
			assertEquals(s[0], s[1], shown(p, R.id.tv_time));
			p.findViewById(R.id.lay_ok).performClick();
			assertEquals(s[0], s[2], ((ChoiceBean) shadowOf(p).getResultIntent().getSerializableExtra("data")).getContent());
		}
		// NATION at wheel position 2 returns id 3; the basic editor's pick at that same position
		// showed 回族.
		Activity nation = picked(SelectSingleActivity.class, new Intent().putExtra("type", "NATION"), 2);
		assertEquals(3, ((ChoiceBean) shadowOf(nation).getResultIntent().getSerializableExtra("data")).getId());

		// The date picker returns year and month as strings: positions 60, 11 give 2010 and 12.
		Activity d = picked(SelectDateActivity.class, new Intent().putExtra("title", "请选择开始时间"), 60, 11);
		assertEquals("请选择开始时间", shown(d, R.id.tv_time));
		assertEquals("2010", shadowOf(d).getResultIntent().getStringExtra("years"));
		assertEquals("12", shadowOf(d).getResultIntent().getStringExtra("month"));
		// The time picker adds a day wheel counted from the 1st. 40, 1, 27 gives 1990-02-28, and
		// 38, 1, 28 reaches the 29th in 1988, a leap year.
		Activity feb = picked(SelectTimeActivity.class, new Intent(), 40, 1, 27);
		assertEquals("1990-02-28", result(feb, "years") + "-" + result(feb, "month") + "-" + result(feb, "day"));
		Activity leap = picked(SelectTimeActivity.class, new Intent(), 38, 1, 28);
		assertEquals("1988-02-29", result(leap, "years") + "-" + result(leap, "month") + "-" + result(leap, "day"));

		String[][] places = { { "AREA", "请选择户籍所在地" }, { "ADDRESS", "请选择现居住地址" }, { "WORKAREA", "请选择工作地区" } };
		for (String[] s : places) {
			Activity a = Robolectric.buildActivity(SelectAddressActivity.class, new Intent().putExtra("type", s[0]))
					.setup().get();
			assertEquals(s[1], shown(a, R.id.tv_time));
		}
		// After a WORKAREA pick the first wheel hh is gone, and the result carries 北京市 at both
		// levels with each level's id.
		Activity area = picked(SelectAddressActivity.class, new Intent().putExtra("type", "WORKAREA"), 1, 0);
		assertEquals(View.GONE, area.findViewById(R.id.hh).getVisibility());
		assertChoice(area, "110000", "北京市", "110100", "北京市");
		// Industry and position pickers return an IndustryJobBean with both levels' ids and names.
		assertChoice(picked(SelectIndustryActivity.class, new Intent(), 1, 1), "2", "制造业", "202", "机械/设备");
		assertChoice(picked(SelectPositionActivity.class, new Intent(), 1, 3), "2", "销售/客服", "204", "客服专员");
		// Closing instead of confirming finishes the picker and sets no result intent.
		Activity closed = Robolectric.buildActivity(SelectPositionActivity.class, new Intent()).setup().get();
		closed.findViewById(R.id.lay_close).performClick();
		assertTrue(closed.isFinishing());
		assertNull(shadowOf(closed).getResultIntent());
	}

	// ---- helpers

	private ChineseResumeFragment chinese() {
		// mChinese is the hub's fragment, which holds the fetched resume as preview.
		return (ChineseResumeFragment) hub.get().mChinese;
	}

	/** Taps a section row of the hub and builds the editor it starts, with that intent. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(int row) {
		hub.get().findViewById(row).performClick();
		// The started intent, extras included, is used to build the editor, as the hub sent it.
		return (T) build(shadowOf(hub.get()).getNextStartedActivity());
	}

	/** The user comes back to the hub, which fetches the resume again; returns what the section's row shows. */
	private String reloadHub(int percent) {
		// Clearing preview first is what lets the wait below see the new fetch rather than the one
		// already held.
		chinese().preview = null;
		hub.pause().resume();
		assertTrue(Host.waitFor(() -> chinese().preview != null, 10000));
		return shown(hub.get(), percent);
	}

	/**
	 * Builds and sets up the activity named by the intent's component with that intent, so its
	 * extras reach it; an unknown class fails the test.
	 */
	private static Activity build(Intent i) {
		try {
			return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The editor saves: the server takes it and the editor closes. */
	private static void save(Activity editor) {
		try {
			// Every editor here has a public save(View), reached by reflection and called with a
			// null view.
			editor.getClass().getMethod("save", View.class).invoke(editor, (View) null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// On timeout the latest toast becomes the failure message, so a refused save shows its
		// reason.
		assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(editor::isFinishing, 10000));
	}

	private static void refused(Activity editor, String toast) {
		// Resetting first keeps a toast from an earlier step from being taken for this refusal.
		ShadowToast.reset();
		try {
			editor.getClass().getMethod("save", View.class).invoke(editor, (View) null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A refused save must leave the editor open.
		assertFalse(editor.isFinishing());
	}

	/** The camera of Head_change_Activity gives a picture; the screen gets its file. */
	private static void takePhoto(Activity screen) {
		// The screen must already have started the photo screen for result, from its upload tap.
		Intent toPhoto = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity photo = build(toPhoto);
		photo.findViewById(R.id.bt_head_change_camera).performClick();
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		// A small filled bitmap in the data extra stands as the camera's answer. The photo screen
		// must receive it before its own result code and intent are read and passed on.
		Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bm.eraseColor(0xff3366cc);
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bm));
		shadowOf(screen).receiveResult(toPhoto, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
	}

	/** Deletes a row that the server has, confirmed: the server answers. */
	private static void deleteRow(View row, int delete) {
		ShadowToast.reset();
		row.findViewById(delete).performClick();
		// The confirmation dialog is the latest one shown, and its btn_ok runs the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	static Activity pick(Activity screen, int row, int... items) {
		return pick(screen, screen.findViewById(row), items);
	}

	/** Taps a row that opens a picker, turns its wheels, confirms and hands the choice back to the screen. */
	static Activity pick(Activity screen, View row, int... items) {
		row.performClick();
		// The row starts the picker for result. Replying with that same intent lets the screen
		// match the result to its request.
		Intent i = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity p = picked(build(i), items);
		shadowOf(screen).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		return p;
	}

	static Activity picked(Class<? extends Activity> c, Intent i, int... items) {
		return picked(Robolectric.buildActivity(c, i).setup().get(), items);
	}

	/** Turns the picker's wheels to the items (two-level pickers: first level, OK, second level) and confirms. */
	static Activity picked(Activity p, int... items) {
		View ok = p.findViewById(R.id.lay_ok);
		if (p instanceof SelectSingleActivity) {
			// Single pickers have one wheel, with the id work.
			wheel(p, R.id.work).setCurrentItem(items[0]);
		} else if (p instanceof SelectDateActivity || p instanceof SelectTimeActivity) {
			// Wheels are set in the order year, month, day, one per item given: two for the date
			// picker, three for the time picker.
			int[] ids = { R.id.hh, R.id.mm, R.id.dd };
			for (int k = 0; k < items.length; k++) {
				wheel(p, ids[k]).setCurrentItem(items[k]);
			}
		} else {
			// Two-level pickers: the first OK confirms the first level and must reveal the second
			// wheel mm.
			wheel(p, R.id.hh).setCurrentItem(items[0]);
			ok.performClick();
			assertEquals(View.VISIBLE, p.findViewById(R.id.mm).getVisibility());
			wheel(p, R.id.mm).setCurrentItem(items[1]);
		}
		// The final OK must finish the picker, leaving its result intent for the caller.
		ok.performClick();
		assertTrue(p.isFinishing());
		return p;
	}

	private static void assertChoice(Activity p, String firstId, String first, String secondId, String second) {
		IndustryJobBean b = (IndustryJobBean) shadowOf(p).getResultIntent().getSerializableExtra("data");
		// Joining the four fields into one string gives one assertion that shows all of them when
		// it fails.
		assertEquals(firstId + first + secondId + second, b.getIndustryId() + b.getIndustryName() + b.getJobId()
				+ b.getJobName());
	}

	private static String result(Activity p, String key) {
		return shadowOf(p).getResultIntent().getStringExtra(key);
	}

	static WheelView wheel(Activity a, int id) {
		return (WheelView) a.findViewById(id);
	}

	static View row(Activity a, int container, int index) {
		// Rows of a repeating section are the container's direct children, in the order they were
		// added.
		return ((ViewGroup) a.findViewById(container)).getChildAt(index);
	}

	static void text(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static void text(View v, int id, String s) {
		((EditText) v.findViewById(id)).setText(s);
	}

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String shown(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

}
