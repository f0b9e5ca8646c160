/*
 * A manually run test that asserts nothing and only prints. It resolves the launcher activity and
 * the service that activity requests through the manifest, then writes to standard output the main
 * screen's title, the battery texts, every toggle and box with its check state, and each posted
 * notification.
 */
package de.calvetec.watchdog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric, which stands in for the device: the
 * launcher activity found through the manifest, then the service that it asks for. Prints what
 * the main screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The device's battery: the system keeps this broadcast sticky.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 57).putExtra("temperature", 287));

		// The launch intent comes from the manifest, so the printed screen is whichever activity
		// is declared as the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(
				launch.getComponent().getClassName()), launch).setup().get();
		Intent asked = shadowOf(app).getNextStartedService();
		// The service is built from the intent the activity asked for and receives the sticky
		// battery broadcast on registering, so a notification with 57% and 28°C is there to print.
		Robolectric.buildService((Class<Service>) Class.forName(app.getPackageManager()
				.resolveService(asked, 0).serviceInfo.name), asked).create().startCommand(0, 1);

		System.out.println("== " + main.getTitle() + " (" + main.getClass().getSimpleName() + ")");
		System.out.println(((TextView) main.findViewById(R.id.textViewLevel)).getText());
		System.out.println(((TextView) main.findViewById(R.id.textViewTemp)).getText());
		for (int id : new int[] { R.id.ToggleButtonWLAN, R.id.ToggleButtonMI, R.id.ToggleButtonBT,
				R.id.ToggleButtonGPS, R.id.ToggleButtonSYNC, R.id.checkBoxUSE_SCREEN_OFF,
				R.id.checkBoxUSE_SCREEN_ON, R.id.checkBoxPROZENT }) {
			CompoundButton button = (CompoundButton) main.findViewById(id);
			// Each line is labelled with the view's resource entry name, such as ToggleButtonWLAN,
			// followed by the button text.
			System.out.println((button.isChecked() ? "[x] " : "[ ] ")
					+ main.getResources().getResourceEntryName(id) + ": " + button.getText());
		}
		for (Notification n : shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("Benachrichtigung: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}
}
