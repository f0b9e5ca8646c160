/*
 * Robolectric tests of the settings screen. Each test opens BatteryWatchdogSettings fresh, clicks
 * boxes, sets spinners or presses save. It then reads the default preferences directly to see what
 * was stored and checks the stop-then-start pair that makes the service read the new values.
 */
package de.calvetec.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * This is the same default store the screen writes to, so stored values can be read without
	 * the screen.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private static BatteryWatchdogSettings open() {
		return Robolectric.buildActivity(BatteryWatchdogSettings.class).setup().get();
	}

	private static CheckBox box(BatteryWatchdogSettings settings, int id) {
		return (CheckBox) settings.findViewById(id);
	}

	private static void assertServiceRestarted(BatteryWatchdogSettings settings) {
		// A restart is one stop followed by one start; each check pops the oldest entry of both
		// queues, so every restart needs its own check.
		assertEquals(BatteryWatchdogService.class.getName(),
				shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		assertEquals(BatteryWatchdogService.class.getName(),
				shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void freshInstallShowsAutostartAndNotification() {
		BatteryWatchdogSettings settings = open();
		// On a fresh install only autostart and the notification are ticked, and the headset
		// option stays disabled until Bluetooth is chosen.
		assertTrue(box(settings, R.id.CheckBoxAUTOSTART).isChecked());
		assertTrue(box(settings, R.id.checkBoxNOTIFICATION).isChecked());
		assertFalse(box(settings, R.id.checkBoxNOTIFICATION_NUMBER).isChecked());
		assertFalse(box(settings, R.id.checkBoxWLAN).isChecked());
		assertFalse(box(settings, R.id.checkBoxOFF_Connected).isEnabled());
	}

	@Test
	public void bluetoothWarnsAndEnablesTheHeadsetOption() {
		BatteryWatchdogSettings settings = open();
		// Ticking Bluetooth shows a warning dialog and enables the headset option, and unticking
		// disables it again.
		box(settings, R.id.checkBoxBT).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Achtung", shadowOf(dialog).getTitle().toString());
		assertTrue(box(settings, R.id.checkBoxOFF_Connected).isEnabled());

		box(settings, R.id.checkBoxBT).performClick();
		assertFalse(box(settings, R.id.checkBoxOFF_Connected).isEnabled());
	}

	@Test
	public void notificationBoxesRestartOrClear() {
		BatteryWatchdogSettings settings = open();
		NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1, new Notification());
		// Unticking the notification stores false and clears posted notifications; ticking again
		// stores true and restarts the service.
		box(settings, R.id.checkBoxNOTIFICATION).performClick();
		assertFalse(prefs.getBoolean("setting_NOTIFICATION", true));
		assertEquals(0, shadowOf(nm).size());

		box(settings, R.id.checkBoxNOTIFICATION).performClick();
		assertTrue(prefs.getBoolean("setting_NOTIFICATION", false));
		assertServiceRestarted(settings);

		box(settings, R.id.checkBoxNOTIFICATION_NUMBER).performClick();
		assertTrue(prefs.getBoolean("setting_NOTIFICATION_NUMBER", false));
		assertServiceRestarted(settings);
	}

	@Test
	public void saveStoresEveryOptionAndCloses() {
		BatteryWatchdogSettings settings = open();
		box(settings, R.id.CheckBoxAUTOSTART).setChecked(false);
		box(settings, R.id.checkBoxWLAN).setChecked(true);
		box(settings, R.id.CheckBoxSYNC_ON).setChecked(true);
		box(settings, R.id.Mon_DAY).setChecked(true);
		((Spinner) settings.findViewById(R.id.spinnerTIME)).setSelection(1);
		((Spinner) settings.findViewById(R.id.SpinnerTIME_ON)).setSelection(3);
		((Spinner) settings.findViewById(R.id.spinnerPROZENT)).setSelection(2);
		settings.findViewById(R.id.buttonSpeichern).performClick();
		// Idling lets the save handling, the toast and the finish complete before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(prefs.getBoolean("setting_AUTOSTART", true));
		assertTrue(prefs.getBoolean("setting_WLAN", false));
		assertTrue(prefs.getBoolean("setting_SYNC_ON", false));
		assertTrue(prefs.getBoolean("setting_MONTAG", false));
		assertEquals(30000, prefs.getLong("setting_TIME", 0));
		assertEquals(120000, prefs.getLong("setting_TIME_ON", 0));
		assertEquals(20, prefs.getInt("setting_PROZENT", 0));
		assertEquals(3, prefs.getInt("setting_SpinnerTimeItem_ON", 0));
		assertEquals("Einstellungen gespeichert", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		assertServiceRestarted(settings);

		// Reopening must read the stored values back into the boxes and spinner positions.
		BatteryWatchdogSettings reopened = open();
		assertFalse(box(reopened, R.id.CheckBoxAUTOSTART).isChecked());
		assertTrue(box(reopened, R.id.checkBoxWLAN).isChecked());
		assertEquals(1, ((Spinner) reopened.findViewById(R.id.spinnerTIME)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) reopened.findViewById(R.id.spinnerPROZENT)).getSelectedItemPosition());
	}

	@Test
	public void leavingSaves() {
		Robolectric.buildActivity(BatteryWatchdogSettings.class).setup().pause();
		// The -1 default proves that pausing with nothing changed still wrote the first spinner
		// entries, 0 ms and 10 percent.
		assertEquals(0, prefs.getLong("setting_TIME", -1));
		assertEquals(10, prefs.getInt("setting_PROZENT", 0));
	}
}
