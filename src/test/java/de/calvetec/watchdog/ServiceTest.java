/*
 * Robolectric tests that start BatteryWatchdogService the way the app does and drive it with
 * battery and screen broadcasts. The radios are checked through the shadowed Wi-Fi, Bluetooth and
 * sync state, and the notification through NotificationManager. Preferences are written with set
 * before the service is created, because it reads them only in onCreate; a test that changes an
 * option destroys the first instance and starts a new one. Time is moved on with idleFor on the
 * main looper, so delayed switches can be checked just before and at their due time.
 */
package de.calvetec.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	/**
	 * This is the default adapter, the same instance the service looks up, so its state shows what
	 * the service did.
	 */
	private final BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void radiosOn() {
		// Every test starts with Wi-Fi, Bluetooth and sync on, so that a switch-off is visible.
		wifi.setWifiEnabled(true);
		bt.enable();
		ContentResolver.setMasterSyncAutomatically(true);
	}

	/**
	 * The arguments come in key and value pairs, and the boxed type of each value picks the put
	 * method, so delays must be long literals such as 30000L and percents plain ints.
	 */
	private void set(Object... keysAndValues) {
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object value = keysAndValues[i + 1];
			if (value instanceof Boolean) editor.putBoolean((String) keysAndValues[i], (Boolean) value);
			else if (value instanceof Long) editor.putLong((String) keysAndValues[i], (Long) value);
			else editor.putInt((String) keysAndValues[i], (Integer) value);
		}
		editor.commit();
	}

	/** Creates the service as the manifest resolves the intent that the main screen starts. */
	@SuppressWarnings("unchecked")
	private ServiceController<Service> startedByMainScreen() throws Exception {
		// Building the main screen makes it ask for the service; the intent is resolved through
		// the package manager, so the test fails if the manifest does not map it to a service.
		Robolectric.buildActivity(BatteryWatchdogActivity.class).setup();
		Intent asked = shadowOf(app).getNextStartedService();
		Class<Service> service = (Class<Service>) Class.forName(
				app.getPackageManager().resolveService(asked, 0).serviceInfo.name);
		return Robolectric.buildService(service, asked).create().startCommand(0, 1);
	}

	private void battery(int level) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra("temperature", 287));
		// Duration.ZERO runs only the work that is already due: the receivers run, but delayed
		// switches stay pending.
		idle(Duration.ZERO);
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		idle(Duration.ZERO);
	}

	private static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private void assertRadios(boolean on) {
		assertEquals(on, wifi.isWifiEnabled());
		assertEquals(on, bt.isEnabled());
		assertEquals(on, ContentResolver.getMasterSyncAutomatically());
	}

	@Test
	public void batteryNotificationAndStoredLevel() throws Exception {
		startedByMainScreen();
		battery(57);
		assertEquals(57, PreferenceManager.getDefaultSharedPreferences(app).getInt("batteryLevel", 0));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Akkustand: 57%", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Temperatur: 28°C", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The number stays 0 while the number option is off.
		assertEquals(0, n.number);
		assertEquals(BatteryWatchdogActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void notificationNumberAndNotificationOff() throws Exception {
		set("setting_NOTIFICATION_NUMBER", true);
		ServiceController<Service> service = startedByMainScreen();
		battery(57);
		assertEquals(57, shadowOf(nm).getAllNotifications().get(0).number);
		// The first instance is destroyed and its notification cleared, so the second instance,
		// created with the notification off, is checked on its own.
		service.destroy();
		nm.cancelAll();

		set("setting_NOTIFICATION", false);
		startedByMainScreen();
		battery(57);
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void screenOffSwitchesTheChosenRadiosAfterTheDelayIfStillOff() throws Exception {
		set("setting_USE_SCREEN_OFF", true, "setting_WLAN", true, "setting_BT", true,
				"setting_SYNC", true, "setting_TIME", 30000L);
		startedByMainScreen();
		broadcast(Intent.ACTION_SCREEN_OFF);
		// With a 30000 ms delay nothing has changed after 29 seconds, and all three radios are off
		// at 30.
		idle(Duration.ofSeconds(29));
		assertRadios(true);
		idle(Duration.ofSeconds(1));
		assertRadios(false);

		radiosOn();
		// A screen-on after 10 seconds cancels the pending switch-off, and with no screen-on
		// option nothing is scheduled instead, so the radios are still on a minute later.
		broadcast(Intent.ACTION_SCREEN_OFF);
		idle(Duration.ofSeconds(10));
		broadcast(Intent.ACTION_SCREEN_ON);
		idle(Duration.ofMinutes(1));
		assertRadios(true);
	}

	@Test
	public void screenOnSwitchesTheChosenRadiosOn() throws Exception {
		set("setting_USE_SCREEN_ON", true, "setting_WLAN_ON", true, "setting_BT_ON", true,
				"setting_SYNC_ON", true, "setting_GPS_ON", true, "setting_MI_ON", true, "setting_TIME_ON", 60000L);
		startedByMainScreen();
		wifi.setWifiEnabled(false);
		bt.disable();
		ContentResolver.setMasterSyncAutomatically(false);
		broadcast(Intent.ACTION_SCREEN_ON);
		idle(Duration.ofMinutes(1));
		assertRadios(true);
		// The GPS choice shows only as a started settings activity that carries NEW_TASK.
		Intent gps = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.getAction());
		assertTrue((gps.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void connectedHeadsetKeepsBluetoothUnlessChosen() throws Exception {
		// Neither instance sets a delay, so the default of 0 lets the switch-off run inside
		// broadcast's zero idle: with the headset connected Bluetooth stays on, and only with
		// setting_BT_OFF does it go off.
		shadowOf(bt).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
		set("setting_USE_SCREEN_OFF", true, "setting_BT", true);
		ServiceController<Service> service = startedByMainScreen();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(bt.isEnabled());
		service.destroy();

		set("setting_BT_OFF", true);
		startedByMainScreen();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertFalse(bt.isEnabled());
	}

	@Test
	public void lowBatterySwitchesOffOnceEachTimeItFalls() throws Exception {
		set("setting_USE_PROZENT", true, "setting_PROZENT", 20, "setting_WLAN", true);
		startedByMainScreen();
		battery(21);
		assertTrue(wifi.isWifiEnabled());
		battery(19);
		assertFalse(wifi.isWifiEnabled());
		wifi.setWifiEnabled(true);
		battery(18);
		assertTrue(wifi.isWifiEnabled());
		battery(30);
		battery(20);
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void destroyDropsWhatIsPending() throws Exception {
		set("setting_USE_SCREEN_OFF", true, "setting_WLAN", true, "setting_TIME", 30000L);
		ServiceController<Service> service = startedByMainScreen();
		broadcast(Intent.ACTION_SCREEN_OFF);
		// Destroy removes both the pending switch-off and the screen receiver, so neither the old
		// delay nor a new screen-off touches Wi-Fi.
		service.destroy();
		idle(Duration.ofMinutes(1));
		broadcast(Intent.ACTION_SCREEN_OFF);
		idle(Duration.ofMinutes(1));
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void bootStartsTheServiceUnlessAutostartIsOff() {
		// The boot broadcast must lead to a started intent that resolves to this service.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BatteryWatchdogService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);

		set("setting_AUTOSTART", false);
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
	}
}
