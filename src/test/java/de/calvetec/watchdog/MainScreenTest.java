/*
 * Robolectric tests of the main screen. Each test builds a fresh BatteryWatchdogActivity through
 * setup, then drives it with clicks, broadcasts and menu items. The checks look at views, at
 * shadows of the system services, and at the activities and services the screen started or
 * stopped. The main looper is idled after each action so that posted work, dialogs and receiver
 * callbacks have run before the assertions.
 */
package de.calvetec.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The controller is kept so that tests can drive later lifecycle steps such as pause, stop and
	 * destroy.
	 */
	private ActivityController<BatteryWatchdogActivity> controller;
	private BatteryWatchdogActivity activity;
	private WifiManager wifi;

	@Before
	public void open() {
		// setup runs the activity through create, start, resume and visible, so receivers
		// registered in those callbacks are already live.
		controller = Robolectric.buildActivity(BatteryWatchdogActivity.class).setup();
		activity = controller.get();
		wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	private CompoundButton button(int id) {
		return (CompoundButton) activity.findViewById(id);
	}

	private static void idle() {
		// This runs every main-looper task that is already due; without it, clicks and broadcasts
		// would not have taken effect when the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		button(id).performClick();
		idle();
	}

	private String nextStartedAction() {
		// This pops the oldest started intent; the queue must hold one, because a null result
		// would throw here.
		return shadowOf(activity).getNextStartedActivity().getAction();
	}

	@Test
	public void showsBatteryLevelAndTemperature() {
		// The temperature extra is in tenths, so 287 is expected to show as 28.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57)
				.putExtra("temperature", 287));
		idle();

		assertEquals("Akkustand: 57%", ((TextView) activity.findViewById(R.id.textViewLevel)).getText().toString());
		assertEquals("Temperatur: 28°C", ((TextView) activity.findViewById(R.id.textViewTemp)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.LinearLayoutACTIONBAR).getVisibility());
		// setup alone makes the screen ask for the service, which is checked as the first started
		// service.
		assertEquals(BatteryWatchdogService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void togglesSwitchTheRadios() {
		// Wi-Fi is compared with its state before the click, so the test does not depend on the
		// shadow's default.
		boolean wifiBefore = wifi.isWifiEnabled();
		click(R.id.ToggleButtonWLAN);
		assertEquals(!wifiBefore, wifi.isWifiEnabled());

		click(R.id.ToggleButtonBT);
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals("Bitte warten Sie einen Moment...", ShadowToast.getTextOfLatestToast());

		boolean syncBefore = ContentResolver.getMasterSyncAutomatically();
		click(R.id.ToggleButtonSYNC);
		assertEquals(!syncBefore, ContentResolver.getMasterSyncAutomatically());

		// The GPS toggle opens the location settings and registers the activity as a location
		// listener; destroying the activity must remove that listener again.
		click(R.id.ToggleButtonGPS);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStartedAction());
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(activity));
		controller.pause().stop().destroy();
		assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(activity));
	}

	@Test
	public void mobileDataDialogCancelsOrTriesTheOldPath() {
		// The mobile-data toggle first asks for confirmation in a dialog; the negative button must
		// leave the toggle unchecked and close the dialog.
		click(R.id.ToggleButtonMI);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Achtung", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(button(R.id.ToggleButtonMI).isChecked());
		assertFalse(dialog.isShowing());

		// Without a phone service the reflection finds no ITelephony: the toggle stays as it is.
		click(R.id.ToggleButtonMI);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(button(R.id.ToggleButtonMI).isChecked());
	}

	@Test
	public void mirrorsChangesMadeElsewhereWithoutDialog() {
		// A Wi-Fi change made through the manager must show on the toggle without any click.
		wifi.setWifiEnabled(true);
		idle();
		assertTrue(button(R.id.ToggleButtonWLAN).isChecked());
		wifi.setWifiEnabled(false);
		// After the state broadcast the toggle must follow, and Wi-Fi must stay off, so updating
		// the toggle does not switch Wi-Fi back on.
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		idle();
		assertFalse(button(R.id.ToggleButtonWLAN).isChecked());
		assertFalse(wifi.isWifiEnabled());

		BluetoothAdapter.getDefaultAdapter().enable();
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setDataState(TelephonyManager.DATA_CONNECTED);
		// A single connectivity broadcast refreshes the Bluetooth, GPS and mobile-data toggles
		// together, and no confirmation dialog may appear for a change made outside the screen.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertTrue(button(R.id.ToggleButtonBT).isChecked());
		assertTrue(button(R.id.ToggleButtonGPS).isChecked());
		assertTrue(button(R.id.ToggleButtonMI).isChecked());
		assertNull(ShadowDialog.getLatestDialog());

		// Sync is flipped behind the screen's back, and the toggle is expected to catch up only
		// when the screen resumes.
		ContentResolver.setMasterSyncAutomatically(!button(R.id.ToggleButtonSYNC).isChecked());
		controller.pause().resume();
		assertEquals(ContentResolver.getMasterSyncAutomatically(), button(R.id.ToggleButtonSYNC).isChecked());
	}

	@Test
	public void checkboxesStoreAndOpenSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Ticking each of the three option boxes stores its flag and opens the settings screen
		// once per tick.
		for (int id : new int[] { R.id.checkBoxUSE_SCREEN_OFF, R.id.checkBoxUSE_SCREEN_ON, R.id.checkBoxPROZENT }) {
			click(id);
			assertEquals(BatteryWatchdogSettings.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(prefs.getBoolean("setting_USE_SCREEN_OFF", false));
		assertTrue(prefs.getBoolean("setting_USE_SCREEN_ON", false));
		assertTrue(prefs.getBoolean("setting_USE_PROZENT", false));

		// Unticking stores false and opens nothing, so the settings screen appears only when an
		// option is turned on.
		click(R.id.checkBoxUSE_SCREEN_OFF);
		assertFalse(prefs.getBoolean("setting_USE_SCREEN_OFF", true));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void optionsMenu() {
		shadowOf(activity).clickMenuItem(R.id.menu_help);
		BatteryWatchdogHelp help = Robolectric.buildActivity(BatteryWatchdogHelp.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// The help text is found by its position: the first child of the second child of the
		// action bar's parent, so a change to the help layout breaks this lookup.
		ViewGroup root = (ViewGroup) help.findViewById(R.id.LinearLayoutACTIONBAR_HELP).getParent();
		assertEquals(help.getString(R.string.help_text),
				((TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getText().toString());
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(BatteryWatchdogSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted first so the test can see that closing the service clears it.
		nm.notify(1, new android.app.Notification());
		shadowOf(activity).clickMenuItem(R.id.menu_close_service);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancelling the dialog keeps the screen open; confirming it below stops the service,
		// removes all notifications and finishes the screen.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.menu_close_service);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(BatteryWatchdogService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertEquals(0, shadowOf(nm).size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeOnlyFinishesTheScreen() {
		shadowOf(activity).clickMenuItem(R.id.menu_close);
		assertTrue(activity.isFinishing());
		// Plain close finishes only the activity and leaves the stopped-service queue empty.
		assertNull(shadowOf(activity).getNextStoppedService());
	}
}
