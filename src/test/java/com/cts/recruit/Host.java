package com.cts.recruit;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpParams;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;

/** What the device and its user do for the tests: permissions, waiting for replies of the server stand-in. */
public final class Host {

	private Host() {
	}

	/** The permissions a user grants the app on a device. */
	public static void grantDevicePermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		waitForServer();
	}

	private static int users;

	/**
	 * A new user signs up on the app's register screen, which signs them in (prefs "recruit"); returns the mobile
	 * number. Tests that change a user's data use their own user, so that they do not depend on each other.
	 */
	public static String signUpNewUser() {
		// Mobile is "188", four digits of microseconds and a four-digit counter, e.g. 123456789 µs
		// and the first user give "18867890001". The counter keeps numbers in one run apart and
		// the time part spreads runs. %04d only sets a minimum width, so a counter past 9999 makes
		// the number longer.
		String mobile = String.format("188%04d%04d", (System.nanoTime() / 1000) % 10000, ++users);
		CenterRegisterActivity register = Robolectric.buildActivity(CenterRegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.register_mobile)).setText(mobile);
		((EditText) register.findViewById(R.id.register_password)).setText("abc123");
		register.register(null);
		// The register screen finishing is the only sign of success; on failure the latest toast
		// carries the server's reason.
		if (!waitFor(register::isFinishing, 10000)) {
			throw new AssertionError("sign-up failed: " + ShadowToast.getTextOfLatestToast());
		}
		return mobile;
	}

	/** Runs the main looper until the condition holds or the time is up; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Idling first runs the callbacks the app posted, so the condition sees their effect
			// and is checked at least once even when millis is 0.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as if the time were up.
				return false;
			}
		}
	}

	/** The device loses its network (true) or gets it back (false): the app's https calls then fail to connect. */
	public static void offline(boolean off) {
		// Passing null gives the default socket factory back; the replacement fails every connect
		// with ConnectException.
		AjaxCallback.setSSF(!off ? null : new SocketFactory() {
			public Socket createSocket() {
				return new Socket();
			}

			public Socket connectSocket(Socket sock, String host, int port, InetAddress local,
					int localPort, HttpParams params) throws IOException {
				throw new ConnectException("offline");
			}

			public boolean isSecure(Socket sock) {
				return true;
			}
		});
	}

	/** The stand-in server is started by the build next to the tests; wait until it listens. */
	private static void waitForServer() {
		// 300 tries 100 ms apart is about 30 s; after that it returns without error and the tests
		// fail on their own waits.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket(System.getProperty("standin.ip", "127.0.0.1"), 80)) {
				return;
			} catch (Exception e) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}
}
