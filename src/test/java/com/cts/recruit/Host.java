package com.cts.recruit;

import static org.robolectric.Shadows.shadowOf;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.Manifest;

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

	/** Runs the main looper until the condition holds or the time is up; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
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
				return false;
			}
		}
	}

	/** The stand-in server is started by the build next to the tests; wait until it listens. */
	private static void waitForServer() {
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
