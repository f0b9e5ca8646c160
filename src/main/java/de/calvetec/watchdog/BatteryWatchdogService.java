/*
 * Runs in the background once started: onCreate copies the preferences into fields and registers a
 * battery receiver and a screen receiver. Battery broadcasts store the level for the widget,
 * trigger a widget update, refresh the ongoing notification and may fire the low-level switch-off
 * at once. Screen broadcasts instead schedule switchOff or switchOn on one Handler after the
 * chosen delay. Both runnables end in switchConnections with their own flag set. onDestroy must
 * unregister both receivers and drop pending runnables so nothing acts after the service is gone.
 */
package de.calvetec.watchdog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;

/**
 * Background service: shows the battery notification, stores the level for the widget and
 * switches the chosen connections when the screen goes off or on or the battery runs low. It
 * reads the settings once when created; the screens restart it to make it read them again.
 */
public class BatteryWatchdogService extends Service {

	/**
	 * A fixed id makes every battery update replace the same notification instead of adding a new
	 * one.
	 */
	private static final int NOTIFICATION_ID = 1;

	/**
	 * These are copies of the preferences filled only in onCreate; the receivers and runnables
	 * read these fields, never the preferences themselves.
	 */
	private boolean settingNOTIFICATION, settingNOTIFICATION_NUMBER, settingUSE_SCREEN_OFF,
	settingUSE_SCREEN_ON, settingUSE_PROZENT;
	/**
	 * The plain names choose what switchOff turns off and the _ON names what switchOn turns on;
	 * settingBT_OFF lets Bluetooth go off even while a headset is connected.
	 */
	private boolean settingWLAN, settingMI, settingBT, settingBT_OFF, settingGPS, settingSYNC,
	settingWLAN_ON, settingMI_ON, settingBT_ON, settingGPS_ON, settingSYNC_ON;
	/**
	 * Delays in milliseconds after screen off and on, for example 30000 for half a minute; 0 runs
	 * the switch on the next pass of the main looper.
	 */
	private long settingTIME, settingTIME_ON;
	/**
	 * The threshold in percent, compared with <=, so a level equal to it already counts as
	 * reached.
	 */
	private int settingPROZENT;
	/**
	 * The last level from the battery broadcast, used for the widget, the notification and the
	 * threshold check.
	 */
	private int bLevel;
	private int bTemp;
	// true, sobald der Akkustand auf den Prozentwert gefallen ist, bis er wieder darüber steigt
	private boolean prozentErreicht;
	/**
	 * This handler carries the delayed switches so that a later screen broadcast or onDestroy can
	 * cancel them.
	 */
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();

		// Lese Settings, mit denselben Standardwerten wie die Einstellungen
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		settingNOTIFICATION = settings.getBoolean("setting_NOTIFICATION", true);
		settingNOTIFICATION_NUMBER = settings.getBoolean("setting_NOTIFICATION_NUMBER", false);
		settingUSE_SCREEN_OFF = settings.getBoolean("setting_USE_SCREEN_OFF", false);
		settingUSE_SCREEN_ON = settings.getBoolean("setting_USE_SCREEN_ON", false);
		settingUSE_PROZENT = settings.getBoolean("setting_USE_PROZENT", false);
		settingWLAN = settings.getBoolean("setting_WLAN", false);
		settingMI = settings.getBoolean("setting_MI", false);
		settingBT = settings.getBoolean("setting_BT", false);
		settingBT_OFF = settings.getBoolean("setting_BT_OFF", false);
		settingGPS = settings.getBoolean("setting_GPS", false);
		settingSYNC = settings.getBoolean("setting_SYNC", false);
		settingWLAN_ON = settings.getBoolean("setting_WLAN_ON", false);
		settingMI_ON = settings.getBoolean("setting_MI_ON", false);
		settingBT_ON = settings.getBoolean("setting_BT_ON", false);
		settingGPS_ON = settings.getBoolean("setting_GPS_ON", false);
		settingSYNC_ON = settings.getBoolean("setting_SYNC_ON", false);
		// Without a saved value the first entries of the spinners apply ("0" minutes, 10 percent).
		settingTIME = settings.getLong("setting_TIME", 0);
		settingTIME_ON = settings.getLong("setting_TIME_ON", 0);
		settingPROZENT = settings.getInt("setting_PROZENT", 10);

		// The handler is created before the receivers are registered because screenReceiver posts
		// to it as soon as a screen broadcast arrives.
		handler = new Handler();

		// Registriere Broadcasts
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// One receiver handles both actions, so a screen-on cancels a screen-off switch that is
		// still waiting, and the other way round.
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, screenFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mBatInfoReceiver);
		unregisterReceiver(screenReceiver);
		// A null token removes every pending callback, including a switch still waiting on its
		// delay.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so no binder is offered.
		return null;
	}

	/*
	 * Akkustand: Benachrichtigung, Widget und Prozent-Abschaltung
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// As on the main screen: the temperature extra is in tenths of a degree.
			bLevel = intent.getIntExtra("level", 0);
			// Integer division drops the fraction, so 287 becomes 28.
			bTemp = intent.getIntExtra("temperature", 0) / 10;

			// Level for the widget
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt("batteryLevel", bLevel).commit();
			// This is an explicit broadcast to the widget provider carrying all its current
			// instance ids, which makes AppWidgetProvider run onUpdate for them; onUpdate reads
			// the level from the preferences written just above, not from this intent.
			Intent widgetUpdate = new Intent(context, BatteryWatchdogWidgetBolt.class);
			widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager
					.getInstance(context).getAppWidgetIds(new ComponentName(context,
							BatteryWatchdogWidgetBolt.class)));
			sendBroadcast(widgetUpdate);

			// With the option off nothing is posted or cancelled here.
			if (settingNOTIFICATION) {
				Notification.Builder builder = new Notification.Builder(context)
						.setSmallIcon(R.drawable.monitor_blue_notification)
						.setContentTitle(getString(R.string.b_level_notif) + " " + bLevel + "%")
						.setContentText(getString(R.string.b_temp_notif) + " " + bTemp + "°C")
						.setOngoing(true)
						.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(
								context, BatteryWatchdogActivity.class), 0));
				// The level also becomes the notification's number, for example 57 at 57 percent.
				if (settingNOTIFICATION_NUMBER) {
					builder.setNumber(bLevel);
				}
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				mNotificationManager.notify(NOTIFICATION_ID, builder.getNotification());
			}

			// Switches off once each time the level falls to the chosen percent.
			if (settingUSE_PROZENT && bLevel <= settingPROZENT) {
				// The flag stops repeat switching while the level stays low: with a threshold of
				// 10, the levels 11, 10 and 9 give a single switch-off at 10.
				if (!prozentErreicht) {
					prozentErreicht = true;
					switchOff.run();
				}
			} else {
				// The flag is also reset when the option is off, so turning the option on later
				// starts unarmed.
				prozentErreicht = false;
			}
		}
	};

	/*
	 * Bildschirm aus/an: nach der Verzögerung schalten, wenn er bis dahin aus/an geblieben ist
	 */
	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Removing both runnables first means only the latest screen state can act: off and
			// then on within the delay leaves the connections untouched.
			handler.removeCallbacks(switchOff);
			handler.removeCallbacks(switchOn);
			// Any other action counts as screen-on, because the filter admits only these two.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				if (settingUSE_SCREEN_OFF) {
					handler.postDelayed(switchOff, settingTIME);
				}
			} else if (settingUSE_SCREEN_ON) {
				handler.postDelayed(switchOn, settingTIME_ON);
			}
		}
	};

	/**
	 * This runs on the main thread both when the handler posts it and when the battery receiver
	 * calls it directly.
	 */
	private final Runnable switchOff = new Runnable() {
		@Override
		public void run() {
			switchConnections(false, settingWLAN, settingMI, settingBT, settingGPS, settingSYNC);
		}
	};

	private final Runnable switchOn = new Runnable() {
		@Override
		public void run() {
			switchConnections(true, settingWLAN_ON, settingMI_ON, settingBT_ON, settingGPS_ON,
					settingSYNC_ON);
		}
	};

	// Schaltet die gewählten Verbindungen ein (an) oder aus
	private void switchConnections(boolean an, boolean wlan, boolean mi, boolean bt,
			boolean gps, boolean sync) {
		// Each connection is handled on its own in a fixed order: its flag decides whether it is
		// switched, and an decides the direction.
		if (wlan) {
			((WifiManager) getSystemService(WIFI_SERVICE)).setWifiEnabled(an);
		}
		if (bt) {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Switching on ignores the headset; only switching off looks at it.
			if (an) {
				mBluetoothAdapter.enable();
			} else if (settingBT_OFF
					|| mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
				// A connected headset keeps Bluetooth on unless the headset option is set.
				mBluetoothAdapter.disable();
			}
		}
		if (sync) {
			// This sets the system-wide auto-sync flag, not a per-account setting.
			ContentResolver.setMasterSyncAutomatically(an);
		}
		if (mi) {
			try {
				// switchMobileData switches off when given true, so it gets !an.
				BatteryWatchdogActivity.switchMobileData(
						(TelephonyManager) getSystemService(TELEPHONY_SERVICE), !an);
			} catch (InvocationTargetException e) {
				// Only InvocationTargetException is caught here; after printing it, the GPS step
				// still runs.
				e.printStackTrace();
			}
		}
		if (gps) {
			// No app can switch GPS: the system location settings are opened, as on the main screen.
			Intent gpsSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// NEW_TASK is needed because a service has no activity task to start the settings
			// screen in.
			gpsSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(gpsSettings);
		}
	}
}
