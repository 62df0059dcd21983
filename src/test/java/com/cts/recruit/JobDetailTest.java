/*
 * Robolectric tests that drive the job detail screen and the screens it leads to: applying with a
 * resume, saving and calling, writing and deleting reviews, and the picture chooser and viewer.
 * Each test builds an activity, clicks its views, takes the Intent it started with
 * shadowOf(...).getNextStartedActivity() and builds the next activity from that Intent. Server
 * replies arrive asynchronously, so each check goes through Host.waitFor, which idles the main
 * looper until a condition holds or ten seconds pass. Tests that write data first sign up a fresh
 * user through Host, so the checks do not see each other's data.
 */
package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cts.recruit.dialogs.Select_Resume_Dialog;

/** Issue 5 items 7-8: job detail, applying with a resume, reviews, the picture chooser and viewer. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

	@Before
	public void setUp() {
		Host.grantDevicePermissions();
	}

	/**
	 * Returns only once the job name is non-empty, which shows the detail reply has arrived and
	 * been shown; otherwise the assertion fails after 10 s.
	 */
	private static FindResDetailsActivity detail(String positionId) {
		FindResDetailsActivity d = Robolectric.buildActivity(FindResDetailsActivity.class,
				new Intent().putExtra("positionId", positionId)).setup().get();
		TextView name = d.findViewById(R.id.tv_details_name);
		assertTrue(Host.waitFor(() -> name.getText().length() > 0, 10000));
		return d;
	}

	/**
	 * The activity overload searches from the window's decor view, so it finds any view on the
	 * screen.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * ShadowDialog keeps the latest dialog across clicks, so the caller passes the dialog it
	 * already holds, or null the first time. The wait ends only when a different
	 * Select_Resume_Dialog is the latest dialog.
	 */
	private static Dialog dialogAfter(Dialog previous) {
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != previous
				&& ShadowDialog.getLatestDialog() instanceof Select_Resume_Dialog, 10000));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * getChildAt only returns rows the list has laid out, so the list is measured and laid out at
	 * an exact 480 by 2000 pixels, tall enough for the few rows these tests read.
	 */
	private static void layout(ListView lv) {
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 2000);
	}

	/** Fills in a review on the screen the detail's 写点评 opens. */
	private static AddCommentActivity review(String positionId, int type, int cause, int gist, String say) {
		FindResDetailsActivity d = detail(positionId);
		d.findViewById(R.id.bt_details_comment).performClick();
		// Robolectric records started activities without opening them, so the review screen is
		// built here from the recorded Intent.
		Intent open = shadowOf(d).getNextStartedActivity();
		AddCommentActivity a = Robolectric.buildActivity(AddCommentActivity.class, open).setup().get();
		// type, cause and gist are view ids clicked in that order; a caller can pass a non-cause
		// id as cause to leave no cause checked.
		a.findViewById(type).performClick();
		a.findViewById(cause).performClick();
		a.findViewById(gist).performClick();
		((EditText) a.findViewById(R.id.et_addcomment_say)).setText(say);
		return a;
	}

	private static boolean submitted(AddCommentActivity a) {
		// Counts a review as accepted only if the screen finishes within 10 s of the submit click.
		a.findViewById(R.id.bt_addcomment_submit).performClick();
		return Host.waitFor(a::isFinishing, 10000);
	}

	@Test
	public void applyWithTheDefaultResume() {
		Host.signUpNewUser();
		FindResDetailsActivity d = detail("p101");
		// no resume yet: the dialog offers to create a micro resume
		d.findViewById(R.id.bt_details_send).performClick();
		// Because no dialog is held yet, null is passed; this first dialog is the no-resume
		// prompt.
		Dialog none = dialogAfter(null);
		none.findViewById(R.id.btn_ok).performClick();
		Intent create = shadowOf(d).getNextStartedActivity();
		assertEquals("CREATE", create.getStringExtra("type"));
		// The same CREATE Intent builds two resumes, so the second one has the position 文员 and
		// later shows as 微简历2、文员.
		for (String seek : new String[] { "销售", "文员" }) {
			CreateSlightResumeActivity c = Robolectric.buildActivity(CreateSlightResumeActivity.class, create).setup().get();
			((EditText) c.findViewById(R.id.ev_name)).setText("李四");
			((EditText) c.findViewById(R.id.ev_salary)).setText("5000");
			((EditText) c.findViewById(R.id.ev_mobileno)).setText("13912345678");
			((EditText) c.findViewById(R.id.ev_email)).setText("lisi@163.com");
			((EditText) c.findViewById(R.id.ev_select_position)).setText(seek);
			c.createResume(null);
			assertTrue(Host.waitFor(c::isFinishing, 10000));
		}
		// the second resume is made the default on the resume tab
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_menu_resume).performClick();
		// The resume list view exists only after the resume tab has been selected.
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.lv_resume) != null, 5000));
		ListView resumes = main.findViewById(R.id.lv_resume);
		assertTrue(Host.waitFor(() -> resumes.getAdapter() != null && resumes.getAdapter().getCount() == 2, 10000));
		layout(resumes);
		// Row index 1 is the second resume; clicking its default control makes that resume the
		// default one.
		resumes.getChildAt(1).findViewById(R.id.lv_default).performClick();

		d.findViewById(R.id.bt_details_send).performClick();
		// The no-resume dialog is passed so it is not returned again; the dialog that opens now
		// lists both resumes.
		Dialog select = dialogAfter(none);
		ListView rows = select.findViewById(R.id.lv_resume);
		layout(rows);
		assertEquals(2, rows.getChildCount());
		assertEquals("微简历2、文员", text(rows.getChildAt(1), R.id.tv_resume));
		assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cv_default)).isChecked());
		select.findViewById(R.id.btn_ok).performClick();
		// Pressing OK sends the application; the dialog closes once the reply has been handled.
		assertTrue(Host.waitFor(() -> !select.isShowing(), 10000));
		assertEquals("投递成功", ShadowToast.getTextOfLatestToast());

		// the applied list (personal centre → 投递的职位) holds the job, and its detail says so
		HotWorkFragmentActivity applied = Robolectric.buildActivity(HotWorkFragmentActivity.class,
				new Intent().putExtra("only", "employOnly")).setup().get();
		assertTrue(Host.waitFor(() -> applied.findViewById(R.id.lv_employ) != null, 5000));
		ListView employ = applied.findViewById(R.id.lv_employ);
		assertTrue(Host.waitFor(() -> employ.getAdapter().getCount() > 1, 10000));
		layout(employ);
		assertEquals("销售代表", text(employ.getChildAt(0), R.id.cb_recommend_name));
		// A new detail screen for the same job reads the applied state back, so the send button
		// label has changed.
		assertEquals("已申请", text(detail("p101"), R.id.bt_details_send));
	}

	@Test
	public void jobDetailShowsTheJobAndItsActions() {
		Host.signUpNewUser();
		FindResDetailsActivity d = detail("p101");
		assertEquals("销售代表", text(d, R.id.tv_details_name));
		assertEquals("东莞宏达电子有限公司", text(d, R.id.tv_details_company));
		assertEquals("地址：东莞市南城区宏图路88号", text(d, R.id.tv_details_company_loc));
		assertEquals(2, ((ViewGroup) d.findViewById(R.id.ll_details_company_pic)).getChildCount());

		d.findViewById(R.id.bt_details_collect).performClick();
		assertTrue(Host.waitFor(() -> "已收藏".equals(text(d, R.id.bt_details_collect)), 10000));
		// The saved state is checked on a newly built screen as well, not only on the clicked
		// button.
		assertEquals("已收藏", text(detail("p101"), R.id.bt_details_collect));

		d.findViewById(R.id.bt_details_call).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0769-22880001", call.getDataString());

		d.findViewById(R.id.bt_details_comment).performClick();
		// The review screen receives the job id under the lower-case key positionid.
		assertEquals("p101", shadowOf(d).getNextStartedActivity().getStringExtra("positionid"));
	}

	@Test
	public void writeAReviewWithAPicture() throws Exception {
		Host.signUpNewUser();
		AddCommentActivity a = review("p103", R.id.rb_addcomment_bad, R.id.cb_cause_bad_1, R.id.rb_addcomment_gist_4,
				"加班很多，工资却总是拖到月底才发。");
		// A second cause is checked on top of the one review() chose.
		a.findViewById(R.id.cb_cause_bad_3).performClick();
		// the picture comes from the chooser as a file path
		a.findViewById(R.id.bv_insert_img).performClick();
		Intent choose = shadowOf(a).getNextStartedActivity();
		assertEquals("CERTIFICATE", choose.getStringExtra("type"));
		// Acts as the chooser replying OK with the picture's file path under "data".
		shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("data", picture(a, 40).getPath()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_image).getVisibility());
		assertNotNull(((ImageView) a.findViewById(R.id.iv_image)).getDrawable());

		assertTrue(submitted(a));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// my reviews shows it as written
		View row = myReviews(1).getChildAt(0);
		assertEquals("加班很多，工资却总是拖到月底才发。", text(row, R.id.personal_comment_content));
		assertEquals("差评", text(row, R.id.personal_comment_evaluation));
		// The name line ends with the suffix this test expects for the options it chose.
		assertTrue(text(row, R.id.personal_comment_username).endsWith("（听朋友说）"));
	}

	@Test
	public void myReviewsListSelectAndDelete() {
		Host.signUpNewUser();
		assertTrue(submitted(review("p101", R.id.rb_addcomment_good, R.id.cb_cause_good_1, R.id.rb_addcomment_gist_1,
				"同事友善，培训也很充分，值得推荐。")));
		assertTrue(submitted(review("p103", R.id.rb_addcomment_soso, R.id.cb_cause_soso_2, R.id.rb_addcomment_gist_2,
				"面试流程还算顺利，就是等通知太久。")));
		// Both reviews are listed. Row 1 is the older review, because the list shows the newest
		// first.
		ListView mine = myReviews(2);
		// newest first; select the older one and delete it
		mine.getChildAt(1).findViewById(R.id.personal_comment_choice).performClick();
		// The list's context is the PersonalCommentActivity that holds the delete bar.
		Activity p = (Activity) mine.getContext();
		assertEquals(View.VISIBLE, p.findViewById(R.id.personal_comment_del_layout).getVisibility());
		// The delete button counts the checked rows: one here.
		assertEquals("批量删除（1）", text(p, R.id.personal_comment_del_all_action));
		p.findViewById(R.id.personal_comment_del_all_action).performClick();
		assertTrue(Host.waitFor(p::isFinishing, 10000));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Reopening the list shows the newer review as the only one left.
		assertEquals("面试流程还算顺利，就是等通知太久。", text(myReviews(1).getChildAt(0), R.id.personal_comment_content));
	}

	@Test
	public void imageViewerShowsAServerPictureAndALocalFile() throws Exception {
		// No sign-up: the detail and its pictures load without a user.
		FindResDetailsActivity d = detail("p101");
		((ViewGroup) d.findViewById(R.id.ll_details_company_pic)).getChildAt(1).performClick();
		// Clicking the second company picture starts the viewer with a picture from the server.
		assertNotNull(shownPicture(shadowOf(d).getNextStartedActivity()));
		// AddCommentActivity opens its picked file by path
		Bitmap local = shownPicture(new Intent().putExtra("imgpath", picture(d, 60).getPath()));
		// The width equals the 60 pixels the file was written with.
		assertEquals(60, local.getWidth());
	}

	private static Bitmap shownPicture(Intent open) {
		ViewImages v = Robolectric.buildActivity(ViewImages.class, open).setup().get();
		// The pager is the first child of relimg. The picture loads asynchronously, so the wait
		// lasts until it holds one page with a BitmapDrawable.
		ViewGroup pager = (ViewGroup) ((ViewGroup) v.findViewById(R.id.relimg)).getChildAt(0);
		assertTrue(Host.waitFor(() -> pager.getChildCount() == 1
				&& ((ImageView) pager.getChildAt(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10000));
		return ((android.graphics.drawable.BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
	}

	@Test
	public void pictureChooserReturnsAReadableFile() throws Exception {
		Head_change_Activity h = Robolectric.buildActivity(Head_change_Activity.class,
				new Intent().putExtra("type", "CERTIFICATE")).setup().get();
		h.findViewById(R.id.bt_head_change_album).performClick();
		Intent pick = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// the gallery hands back a content Uri of a 30x20 picture
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Robolectric's content resolver serves these PNG bytes for the Uri, standing in for the
		// gallery's file.
		shadowOf(h.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(Activity.RESULT_OK, shadowOf(h).getResultCode());
		Bitmap got = BitmapFactory.decodeFile(shadowOf(h).getResultIntent().getStringExtra("data"));
		// Checks the area only: a decoded 30 by 20 or 20 by 30 picture both give 600 pixels.
		assertEquals(30 * 20, got.getWidth() * got.getHeight());
	}

	@Test
	public void mistakesAreRefused() {
		// signed out, applying asks to log in first
		FindResDetailsActivity d = detail("p101");
		d.findViewById(R.id.bt_details_send).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertEquals("您还没有登录!", ((TextView) login.findViewById(R.id.tv_msg)).getText().toString());
		login.findViewById(R.id.btn_cancel).performClick();
		assertEquals(CenterLoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		// a review needs a cause and at least ten characters
		AddCommentActivity a = review("p101", R.id.rb_addcomment_good, R.id.rb_addcomment_good, R.id.rb_addcomment_gist_1,
				"很好的公司，推荐！");
		a.findViewById(R.id.bt_addcomment_submit).performClick();
		assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.cb_cause_good_2).performClick();
		a.findViewById(R.id.bt_addcomment_submit).performClick();
		// refused on the screen, before any reply could come
		assertEquals("请您填写十个字以上的评论", ShadowToast.getTextOfLatestToast());

		// a session the server no longer knows: the resume list is refused and the loading dialog goes away
		RuntimeEnvironment.getApplication().getSharedPreferences("recruit", 0).edit().putString("sid", "expired").commit();
		d.findViewById(R.id.bt_details_send).performClick();
		// Clicking send opens a loading dialog first; the refusal must close it.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertTrue(Host.waitFor(() -> !loading.isShowing(), 10000));
	}

	private static File picture(Activity a, int size) throws Exception {
		// The file name includes the size, so pictures of different sizes do not overwrite each
		// other.
		File f = new File(a.getCacheDir(), "pic" + size + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** PersonalCommentActivity (personal centre → 我的评论) once it shows the given number of reviews. */
	private static ListView myReviews(int count) {
		// Requires the adapter to hold exactly count reviews once it is set, then lays the list
		// out so its rows can be read.
		PersonalCommentActivity p = Robolectric.buildActivity(PersonalCommentActivity.class).setup().get();
		ListView lv = p.findViewById(R.id.personal_comment_listview);
		assertTrue(Host.waitFor(() -> lv.getAdapter() != null, 10000));
		assertEquals(count, lv.getAdapter().getCount());
		layout(lv);
		return lv;
	}
}
