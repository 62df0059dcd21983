/*
 * Drives the main screen's bottom tabs under Robolectric. After each tap, and after a recreation,
 * it checks that exactly one of the activity's four tab fragments is visible and that it has the
 * expected class.
 */
package com.cts.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.cts.recruit.fragments.FindFragment;
import com.cts.recruit.fragments.HomeFragment;
import com.cts.recruit.fragments.PersonalFragment;
import com.cts.recruit.fragments.ResumeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The launcher opens on the home tab; each bottom tab then shows its own fragment alone. */
	@Test
	public void bottomTabs() throws Exception {
		Host.grantDevicePermissions();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Starts whatever the manifest names as launcher, the same way Launcher does; the cast
		// fails if that activity is not MainActivity.
		MainActivity main = (MainActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertShown(main, HomeFragment.class);

		main.findViewById(R.id.main_menu_find).performClick();
		assertShown(main, FindFragment.class);
		// The find tab also starts the hot-work screen, and getNextStartedActivity takes that
		// intent off the queue.
		assertEquals(HotWorkFragmentActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_menu_resume).performClick();
		assertShown(main, ResumeFragment.class);
		main.findViewById(R.id.main_menu_center).performClick();
		assertShown(main, PersonalFragment.class);
		main.findViewById(R.id.main_menu_home).performClick();
		assertShown(main, HomeFragment.class);
	}

	/** A rotation recreates the screen: it still shows one tab, and the tabs still switch. */
	@Test
	public void recreatedShowsOneTab() {
		Host.grantDevicePermissions();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		assertShown(main, HomeFragment.class);
		// After recreate, the content container must hold one child and not a second copy of the
		// tab views.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.content_view)).getChildCount());
		main.findViewById(R.id.main_menu_center).performClick();
		assertShown(main, PersonalFragment.class);
	}

	/**
	 * Waits 200 ms, then counts the visible fragments among mHome, mFind, mResume and mCenter.
	 * Each visible one must be of class tab with its view shown, and the count must be 1; a
	 * failure message names the tab. All four fields must be non-null here, since each is
	 * dereferenced.
	 */
	private static void assertShown(MainActivity main, Class<? extends Fragment> tab) {
		Host.waitFor(() -> false, 200);
		int shown = 0;
		for (Fragment f : new Fragment[] { main.mHome, main.mFind, main.mResume, main.mCenter }) {
			if (f.isVisible()) {
				shown++;
				assertEquals(tab, f.getClass());
				assertTrue(f.getView().isShown());
			}
		}
		assertEquals(tab.getSimpleName(), 1, shown);
	}
}
