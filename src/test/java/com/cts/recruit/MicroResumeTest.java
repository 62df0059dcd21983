/*
 * Creates micro resumes as a freshly signed-up user in the editor activity, reached either from
 * the resume tab or from a job's apply dialog. It then checks what the tab, the preview, the
 * talent list and the apply dialog show. Shared helpers open the editor, fill fields, run a picker
 * activity and hand its result back, and save while checking the toast that follows.
 */
package com.cts.recruit;

import static com.cts.recruit.ResumeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cts.recruit.dialogs.Select_Resume_Dialog;
import com.cts.recruit.views.WheelView;

/** The micro resume: created from the resume tab and from the apply dialog, edited from the tab. */
@RunWith(RobolectricTestRunner.class)
public class MicroResumeTest {

	/**
	 * Each test starts from permissions granted and a new account signed up.
	 */
	@Before
	public void setUp() {
		Host.grantDevicePermissions();
		Host.signUpNewUser();
	}

	/** Taps a row that opens a picker, optionally turns one wheel, presses OK `oks` times; the result comes back. */
	static void pick(Activity from, View row, int oks, int... wheelAndItem) throws Exception {
		// The row's tap must start an activity for result, and the picker is built from that
		// intent. wheelAndItem is used only when it holds exactly two values, a wheel view id and
		// an item index. The picker's result code and intent then go back to from. For example,
		// oks 2 with R.id.mm, 3 turns the mm wheel to item 3 and presses OK twice.
		row.performClick();
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
				.asSubclass(Activity.class), started.intent).setup().get();
		if (wheelAndItem.length == 2) {
			((WheelView) picker.findViewById(wheelAndItem[0])).setCurrentItem(wheelAndItem[1]);
		}
		for (int i = 0; i < oks; i++) {
			picker.findViewById(R.id.lay_ok).performClick();
		}
		shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void type(Object in, int id, String text) {
		// in must be an Activity, searched from its decor view, or a View; anything else fails the
		// cast, and so does an id that is not an EditText.
		View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
		((EditText) root.findViewById(id)).setText(text);
	}

	static CreateSlightResumeActivity editor(Activity from) {
		CreateSlightResumeActivity c = ResumeTest.next(from, CreateSlightResumeActivity.class);
		// The editor counts as ready once its preview field is set, and a further 200 ms follows.
		assertTrue(Host.waitFor(() -> c.preview != null, 10000));
		Host.waitFor(() -> false, 200);
		return c;
	}

	/** Save: refused with the toast given (the screen stays), or saved (null) and closed. */
	static void save(CreateSlightResumeActivity c, String refusal) {
		// A refusal is expected within 300 ms and leaves the screen open. A successful save may
		// take up to 10 s and must finish the screen, with the latest toast then reading the
		// success text.
		c.createResume(null);
		Host.waitFor(c::isFinishing, refusal == null ? 10000 : 300);
		assertEquals(refusal == null ? "保存成功" : refusal, ShadowToast.getTextOfLatestToast());
		assertEquals(refusal == null, c.isFinishing());
	}

	@Test
	public void createdFromTheTabWithRowsAndPhotoThenEdited() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ResumeTest.resumeTab(main, 0);
		main.findViewById(R.id.bt_create_slight_resume).performClick();
		CreateSlightResumeActivity c = editor(main);
		// With nothing typed, the name check is the first to refuse.
		save(c, "请填写名字");
		type(c, R.id.ev_name, "李四");
		type(c, R.id.ev_salary, "5000");
		type(c, R.id.ev_mobileno, "1391234");
		type(c, R.id.ev_email, "lisi@example.com");
		// With name, salary and email filled, the 7-digit mobile is refused; an 11-digit number
		// replaces it further down.
		save(c, "请输入正确的手机号码");
		c.findViewById(R.id.lv_select_position).performClick(); // 期望职位: industry wheel, OK, position wheel, OK
		// The picker is started without a result request, so its result is handed back by hand
		// with this intent and RESULT_OK.
		Intent toJob = shadowOf(c).getNextStartedActivity();
		SelectIndustryJobActivity picker = Robolectric.buildActivity(SelectIndustryJobActivity.class, toJob).setup().get();
		((WheelView) picker.findViewById(R.id.hh)).setCurrentItem(2); // 人事|行政|文职
		picker.findViewById(R.id.lay_ok).performClick();
		// The first OK only moves on to the second wheel, which becomes visible; the second OK
		// closes the picker with RESULT_OK.
		assertEquals(View.VISIBLE, picker.findViewById(R.id.mm).getVisibility());
		((WheelView) picker.findViewById(R.id.mm)).setCurrentItem(2); // 文员
		picker.findViewById(R.id.lay_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(c).receiveResult(toJob, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("文员", text(c, R.id.ev_select_position));
		type(c, R.id.ev_mobileno, "13912345678");
		c.findViewById(R.id.rv_male).performClick();
		for (int row : new int[] { R.id.lv_select_birth, R.id.lv_select_work_date, R.id.lv_select_education }) {
			pick(c, c.findViewById(row), 1);
		}
		pick(c, c.findViewById(R.id.lv_select_area), 2, R.id.mm, 3); // 广东省 佛山市
		// Tapping the label toggles the checkbox beside it.
		c.findViewById(R.id.tv_open).performClick();
		assertTrue(((CheckBox) c.findViewById(R.id.cv_open)).isChecked());

		File photo = File.createTempFile("head", ".png"); // what the picture picker returns: uploaded at once
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The tap must start Head_change_Activity for result; the photo path goes back as the data
		// extra of a RESULT_OK, and the upload toast is then awaited.
		c.findViewById(R.id.bv_upload_head).performClick();
		IntentForResult head = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(Head_change_Activity.class.getName(), head.intent.getComponent().getClassName());
		shadowOf(c).receiveResult(head.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));
		ResumeTest.waitToast("上传成功");

		c.findViewById(R.id.bv_addoption_work).performClick();
		View work = ((ViewGroup) c.findViewById(R.id.lv_addoption_work)).getChildAt(0);
		type(work, R.id.ev_work_company, "某贸易公司");
		type(work, R.id.ev_work_position, "文员");
		type(work, R.id.ev_work_description, "整理单据");
		pick(c, work.findViewById(R.id.lv_work_starttime), 1);
		pick(c, work.findViewById(R.id.lv_work_endtime), 1);
		// Both dates kept the default item, so the end equals the start and is refused: the end
		// must be strictly later.
		save(c, "结束日期必需大于开始日期");
		// Item 40 of the end's hh wheel moves the end off the start date, and the final save
		// accepts the work row.
		pick(c, work.findViewById(R.id.lv_work_endtime), 1, R.id.hh, 40);
		c.findViewById(R.id.bv_addoption_education).performClick();
		View edu = ((ViewGroup) c.findViewById(R.id.lv_addoption_education)).getChildAt(0);
		type(edu, R.id.ev_education_schoolname, "广州大学");
		type(edu, R.id.ev_education_profession, "文秘");
		pick(c, edu.findViewById(R.id.lv_education_educationalhist), 1);
		// A start at item 30 and an end at item 33 differ, and the final save accepts them.
		pick(c, edu.findViewById(R.id.lv_education_starttime), 1, R.id.hh, 30);
		pick(c, edu.findViewById(R.id.lv_education_endtime), 1, R.id.hh, 33);
		// These are kept as the editor shows them, to compare with the tab and with the reopened
		// editor.
		String birthday = text(c, R.id.bv_select_birth), area = text(c, R.id.bv_select_area);
		save(c, null);

		// the tab shows it; modify opens it as saved
		controller.pause().resume();
		// The main screen is paused and resumed first. Row 0 of the list that resumeTab returns
		// for 1 must then show the saved position and the area text kept above.
		ListView lv = ResumeTest.resumeTab(main, 1);
		assertEquals("文员", text(lv.getChildAt(0), R.id.tv_work_position));
		assertEquals(area, text(lv.getChildAt(0), R.id.tv_position));
		lv.getChildAt(0).findViewById(R.id.lv_modify).performClick();
		c = editor(main);
		assertEquals("李四", text(c, R.id.ev_name));
		assertEquals("文员", text(c, R.id.ev_select_position));
		assertEquals(birthday, text(c, R.id.bv_select_birth));
		assertTrue(c.preview.getHead().startsWith("http://"));
		assertTrue(((CheckBox) c.findViewById(R.id.cv_open)).isChecked());
		ViewGroup works = c.findViewById(R.id.lv_addoption_work);
		assertEquals(1, works.getChildCount());
		assertEquals("广州大学", text(c, R.id.ev_education_schoolname));

		// The row goes only after the dialog is confirmed and the delete toast appears.
		works.getChildAt(0).findViewById(R.id.lv_work_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // confirmed: gone on the server too
		ResumeTest.waitToast("删除成功");
		assertEquals(0, works.getChildCount());
		type(c, R.id.ev_salary, "6000");
		save(c, null);
		controller.pause().resume();
		ResumeTest.resumeTab(main, 1).getChildAt(0).findViewById(R.id.lv_seeresume).performClick();
		SlightResumePreviewActivity preview = ResumeTest.next(main, SlightResumePreviewActivity.class);
		// The salary 6000 is shown with a unit suffix, becoming "6000元/月"; the wait covers
		// loading.
		assertTrue(Host.waitFor(() -> "6000元/月".equals(text(preview, R.id.tv_salary_see)), 10000));
		assertEquals(0, ((ViewGroup) preview.findViewById(R.id.lv_addoption_work)).getChildCount());
		// The deleted work entry is gone from the preview, while lv_addoption_train holds one row.
		assertEquals(1, ((ViewGroup) preview.findViewById(R.id.lv_addoption_train)).getChildCount());

		// published: 人才竞价 → 全部 shows the position and the city picked
		preview.releasepreview(null);
		assertTrue(Host.waitFor(preview::isFinishing, 10000));
		ListView talents = Robolectric.buildActivity(TalentBiddingActivity.class).setup().get().findViewById(R.id.requestlv);
		// The list must hold more than one row. Row 0, built straight from the adapter, must show
		// this resume's name, its position and only the city of the picked area.
		assertTrue(Host.waitFor(() -> talents.getAdapter().getCount() > 1, 10000));
		View talent = talents.getAdapter().getView(0, null, talents);
		assertEquals("李四", text(talent, R.id.talent_all_user_name));
		assertEquals("文员", text(talent, R.id.talent_all_position_name));
		assertEquals("佛山市", text(talent, R.id.talent_all_intent_area));
	}

	@Test
	public void createdFromTheApplyDialogThenOfferedThere() {
		Intent job = new Intent().putExtra("positionId", "p101");
		FindResDetailsActivity details = Robolectric.buildActivity(FindResDetailsActivity.class, job).setup().get();
		details.findViewById(R.id.bt_details_send).performClick();
		// The send button's dialog arrives asynchronously; with no resume yet, its OK leads to the
		// editor.
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog, 10000));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 创建
		CreateSlightResumeActivity c = editor(details);
		type(c, R.id.ev_name, "王二");
		type(c, R.id.ev_salary, "4000");
		type(c, R.id.ev_mobileno, "13712345678");
		type(c, R.id.ev_email, "wanger");
		// An email without @ is refused with the email toast; the position is then typed straight
		// into its field instead of picked.
		save(c, "请输入正确邮件地址");
		type(c, R.id.ev_email, "wanger@example.com");
		type(c, R.id.ev_select_position, "普工");
		save(c, null);

		details.findViewById(R.id.bt_details_send).performClick();
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog
				&& ShadowDialog.getLatestDialog().isShowing(), 10000));
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_resume);
		// Exactly one resume row, titled from the typed position, is offered; the same OK button
		// now sends it and closes the dialog.
		assertTrue(Host.waitFor(() -> choices.getChildCount() == 1, 3000));
		assertEquals("微简历、普工", text(choices.getChildAt(0), R.id.tv_resume));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 直接投递
		ResumeTest.waitToast("投递成功");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
