/*
 * Starts the app's launcher activity under Robolectric with native graphics, draws its window into
 * a PNG under target/ and prints the visible texts; main runs the single test through JUnit so the
 * exit code tells whether the start worked.
 */
package com.cts.recruit;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start command's host part (not a test): Robolectric plays the device, starts the manifest's
 * launcher activity as a user's tap would, writes a PNG of the screen to target/start.png and prints
 * the texts on it. Run by `mvn -B process-test-classes exec:exec@start` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	/**
	 * Runs the start test through JUnit, prints the stack trace of each failure and exits with 0
	 * on success or 1 otherwise, so a build step can read the outcome.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Host.grantDevicePermissions();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// The condition never holds, so the wait ends only at its 3000 ms limit, before the screen
		// is captured.
		Host.waitFor(() -> false, 3000);
		View root = activity.getWindow().getDecorView();
		// The bitmap takes its size from the decor view as setup laid it out; a zero width or
		// height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + main.getName() + "; screen: " + png.getAbsolutePath());
		printTexts(root);
	}

	/**
	 * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped with all
	 * its children, and non-empty TextView texts are printed, which includes buttons and edit
	 * fields.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
