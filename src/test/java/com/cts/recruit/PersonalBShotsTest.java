package com.cts.recruit;

import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalBShotsTest {
	static void shot(Activity a, String name) throws Exception {
		Host.waitFor(() -> false, 1500);
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/personalB-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void shots() throws Exception {
		Host.grantDevicePermissions();
		TalentBiddingActivity bid = Robolectric.buildActivity(TalentBiddingActivity.class).setup().get();
		shot(bid, "all");
		TalentBiddingTest.mine(bid);
		shot(bid, "mine-out");
		bid.findViewById(R.id.mine_signin).performClick();
		TalentBiddingTest.signIn(bid, "13800138000", "123456");
		shot(bid, "mine-in");
		bid.findViewById(R.id.talent_bidding_rank).performClick();
		shot(bid, "rank");
		shot(Robolectric.buildActivity(UserSafeActivity.class).setup().get(), "safe");
		UserSafetyQuestionActivity q = Robolectric.buildActivity(UserSafetyQuestionActivity.class).setup().get();
		shot(q, "question");
		shot(Robolectric.buildActivity(UserChangeNickActivity.class).setup().get(), "nick");
		shot(Robolectric.buildActivity(PersonalSettingActivity.class).setup().get(), "setting");
		shot(Robolectric.buildActivity(PersonalSettingMsgActivity.class).setup().get(), "setting-msg");
		shot(Robolectric.buildActivity(UserEmailActivity.class).setup().get(), "email");
		shot(Robolectric.buildActivity(UserEmailDoneActivity.class).setup().get(), "email-done");
		shot(Robolectric.buildActivity(CenterAboutUsActivity.class).setup().get(), "about");
		shot(Robolectric.buildActivity(CenterFeedBackActivity.class).setup().get(), "feedback");
	}
}
