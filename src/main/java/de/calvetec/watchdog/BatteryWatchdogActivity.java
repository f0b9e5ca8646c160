/*
 * Main battery watchdog screen. It starts the background service, shows battery level and
 * temperature, and offers toggles for Wi-Fi, mobile data, Bluetooth, GPS and master auto-sync,
 * plus three checkboxes kept in the default shared preferences. onCreate copies each radio's
 * current state into its toggle. It then registers one receiver for battery broadcasts and one for
 * connectivity, Wi-Fi, Bluetooth and location-provider changes, which re-syncs the toggles.
 * onCheckedChanged turns user clicks into system calls. The shared firstStart flag is raised
 * around programmatic setChecked calls so those changes are not acted on. onResume re-reads the
 * sync state, and onDestroy releases the receivers and location updates.
 */
package de.calvetec.watchdog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BatteryWatchdogActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		LocationListener, AdListener {

	/**
	 * Last battery level and temperature in whole degrees Celsius, taken from the battery
	 * broadcast and used only to fill the two text views.
	 */
	private int bLevel;
	private int bTemp;
	private WifiManager wifi;
	private BluetoothAdapter mBluetoothAdapter;
	private ToggleButton toggleWLAN;
	private ToggleButton toggleBT;
	private ToggleButton toggleMI;
	private ToggleButton toggleGPS;

	private ToggleButton toggleSYNC;
	/**
	 * Cached master auto-sync flag; it is re-read from ContentResolver before each use, so it is
	 * never trusted on its own.
	 */
	private boolean sync;
	/**
	 * Preference copies loaded once in onCreate, only to set the checkboxes' initial state.
	 */
	private boolean settingUSE_SCREEN_OFF;
	private boolean settingUSE_SCREEN_ON;
	private boolean settingUSE_PROZENT;
	private CheckBox checkboxSCREEN_OFF;
	private CheckBox checkboxSCREEN_ON;
	private CheckBox checkboxPROZENT;

	/**
	 * Mobile-data warning dialog, kept in a field so its negative button can cancel it.
	 */
	private AlertDialog alert;

	private TextView textviewLevel;
	private TextView textviewTemp;

	/**
	 * While true, onCheckedChanged ignores toggle changes. It must be set before any programmatic
	 * setChecked and cleared afterwards; otherwise restoring a toggle would flip the real radio.
	 * Besides onCreate, it is also raised by the receiver, onResume, the GPS branch and the dialog
	 * buttons.
	 */
	private boolean firstStart;

	private LinearLayout llActionBar;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		llActionBar = (LinearLayout) findViewById(R.id.LinearLayoutACTIONBAR);

		// The layout's own action-bar row is hidden on API level 11 and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			llActionBar.setVisibility(View.GONE);			
		}

		// verhindern, dass AlertDialog aufgeht, wenn App gestartet wird
		firstStart = true;

		// Starte Service
		startService(new Intent(this, BatteryWatchdogService.class));

		// Lese Settings
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		settingUSE_SCREEN_OFF = settings.getBoolean("setting_USE_SCREEN_OFF",
				false);
		settingUSE_SCREEN_ON = settings.getBoolean("setting_USE_SCREEN_ON",
				false);
		settingUSE_PROZENT = settings.getBoolean("setting_USE_PROZENT", false);

		toggleWLAN = (ToggleButton) findViewById(R.id.ToggleButtonWLAN);
		toggleWLAN.setOnCheckedChangeListener(this);

		toggleMI = (ToggleButton) findViewById(R.id.ToggleButtonMI);
		toggleMI.setOnCheckedChangeListener(this);

		toggleBT = (ToggleButton) findViewById(R.id.ToggleButtonBT);
		toggleBT.setOnCheckedChangeListener(this);

		toggleGPS = (ToggleButton) findViewById(R.id.ToggleButtonGPS);
		toggleGPS.setOnCheckedChangeListener(this);

		toggleSYNC = (ToggleButton) findViewById(R.id.ToggleButtonSYNC);
		toggleSYNC.setOnCheckedChangeListener(this);

		checkboxSCREEN_OFF = (CheckBox) findViewById(R.id.checkBoxUSE_SCREEN_OFF);
		checkboxSCREEN_OFF.setOnCheckedChangeListener(this);

		checkboxSCREEN_ON = (CheckBox) findViewById(R.id.checkBoxUSE_SCREEN_ON);
		checkboxSCREEN_ON.setOnCheckedChangeListener(this);

		checkboxPROZENT = (CheckBox) findViewById(R.id.checkBoxPROZENT);
		checkboxPROZENT.setOnCheckedChangeListener(this);

		textviewLevel = (TextView) findViewById(R.id.textViewLevel);
		textviewTemp = (TextView) findViewById(R.id.textViewTemp);

		// Prüfe den Status aller Toggles
		try {
			// Each block raises firstStart before setting a toggle, so the listener just
			// registered does not react. A failure shows a toast and leaves the toggle off.
			firstStart = true;
			wifi = (WifiManager) getSystemService(WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				toggleWLAN.setChecked(true);
			} else if (wifi.isWifiEnabled() == false) {
				toggleWLAN.setChecked(false);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ErrorToast();
			toggleWLAN.setChecked(false);
		}

		try {
			firstStart = true;
			// getDefaultAdapter returns null on devices without Bluetooth; isEnabled then throws a
			// NullPointerException, which the catch turns into a toast and an unchecked toggle.
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

			if (mBluetoothAdapter.isEnabled()) {
				toggleBT.setChecked(true);
			} else if (mBluetoothAdapter.isEnabled() == false) {
				toggleBT.setChecked(false);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ErrorToast();
			toggleBT.setChecked(false);
		}

		try {
			firstStart = true;
			sync = ContentResolver.getMasterSyncAutomatically();
			if (sync) {
				toggleSYNC.setChecked(true);
			} else if (sync == false) {
				toggleSYNC.setChecked(false);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ErrorToast();
			toggleSYNC.setChecked(false);
		}

		try {
			firstStart = true;
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Only DATA_CONNECTED counts as on; for example, DATA_CONNECTING or DATA_SUSPENDED
			// show the toggle as off.
			boolean mobileDataEnabled = (tm.getDataState() == TelephonyManager.DATA_CONNECTED);

			if (mobileDataEnabled) {
				toggleMI.setChecked(true);
			} else {
				toggleMI.setChecked(false);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ErrorToast();
			toggleMI.setChecked(false);
		}

		try {
			firstStart = true;
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				firstStart = true;
				toggleGPS.setChecked(true);
				firstStart = false;
			} else if (!locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				firstStart = true;
				toggleGPS.setChecked(false);
				firstStart = false;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ErrorToast();
			toggleGPS.setChecked(false);
		}

		// Raised again because the GPS block above clears the flag itself; the checkboxes then
		// mirror the stored preferences without writing them back.
		firstStart = true;
		if (settingUSE_SCREEN_OFF == true) {
			checkboxSCREEN_OFF.setChecked(true);
		} else if (settingUSE_SCREEN_OFF == false) {
			checkboxSCREEN_OFF.setChecked(false);
		}
		if (settingUSE_SCREEN_ON == true) {
			checkboxSCREEN_ON.setChecked(true);
		} else if (settingUSE_SCREEN_ON == false) {
			checkboxSCREEN_ON.setChecked(false);
		}
		if (settingUSE_PROZENT == true) {
			checkboxPROZENT.setChecked(true);
		} else if (settingUSE_PROZENT == false) {
			checkboxPROZENT.setChecked(false);
		}

		// Registriere Broadcasts
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// The same receiver is registered for four actions; the single unregisterReceiver call in
		// onDestroy removes all of these registrations.
		registerReceiver(settingsChanged, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		registerReceiver(settingsChanged, new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION));

		registerReceiver(settingsChanged, new IntentFilter(
				BluetoothAdapter.ACTION_STATE_CHANGED));

		registerReceiver(settingsChanged, new IntentFilter(
				LocationManager.PROVIDERS_CHANGED_ACTION));

		// From here on, toggle changes come from the user and are acted on.
		firstStart = false;

	}

	// Fehlermeldung, wenn ein Schalter nicht gelesen oder umgestellt werden konnte
	void ErrorToast() {
		Toast
				.makeText(this, "Fehler! Anscheinend gibt es Probleme",
						Toast.LENGTH_LONG).show();
	}

	// Datenverbindung per Reflection über ITelephony umschalten
	// (aus, wenn mobileDataEnabled, sonst an). The service uses it too. A failure inside the
	// invoked method reaches the caller.
	static void switchMobileData(TelephonyManager tm, boolean mobileDataEnabled)
			throws InvocationTargetException {
		try {
			// Data is switched through non-public methods found
			// by reflection. If a method or the phone service is
			// missing, the exception is only printed and nothing changes.
			Class tmClass = Class
					.forName(tm
							.getClass()
							.getName());
			// getITelephony is looked up on the runtime class of tm; the class of the stub it
			// returns then supplies the switch methods.
			Method method = tmClass
					.getDeclaredMethod("getITelephony");
			method.setAccessible(true);
			// A null stub makes getClass throw a NullPointerException, which is caught below and
			// only printed.
			Object ITelephonyStub = method
					.invoke(tm);
			Class ITelephonyClass = Class
					.forName(ITelephonyStub
							.getClass()
							.getName());
			// The call is chosen from the data state that the
			// caller passes, not from the toggle.
			if (mobileDataEnabled) {
				Method dataConnSwitchmethod_disable = ITelephonyClass
						.getDeclaredMethod("disableDataConnectivity");
				dataConnSwitchmethod_disable
						.setAccessible(true);
				dataConnSwitchmethod_disable
						.invoke(ITelephonyStub);
			} else {
				Method dataConnSwitchmethod_enable = ITelephonyClass
						.getDeclaredMethod("enableDataConnectivity");
				dataConnSwitchmethod_enable
						.setAccessible(true);
				dataConnSwitchmethod_enable
						.invoke(ITelephonyStub);
			}
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

	/*
	 * Wenn sich etwas an den Schaltern ändert ...
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Skipped while firstStart is raised, so refresh code that sets toggles does not switch
		// anything in the system.
		if (!firstStart) {
			try {

				// Lade Settings
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(this);
				// An editor is opened for every change, but only the checkbox branches put values
				// into it; the commit at the end writes those.
				SharedPreferences.Editor editor = settings.edit();

				// WIFI
				if (buttonView == toggleWLAN) {
					// Flips the adapter's real state instead of applying isChecked; the Wi-Fi
					// state broadcast then re-syncs the toggle through settingsChanged.
					if (wifi.isWifiEnabled()) {
						wifi.setWifiEnabled(false);
					} else if (wifi.isWifiEnabled() == false) {
						wifi.setWifiEnabled(true);
					}
				}

				// MOBILE INTERNET
				if (buttonView == toggleMI) {
					// Only switching on opens the warning dialog; unchecking the toggle changes
					// nothing here.
					if (isChecked) {

						final AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder
								.setMessage(
										"Mobiles Internet wird im Moment nur mit Android-Version 2.2 (und darunter) unterstützt!")
								.setTitle("Achtung")
								.setIcon(R.drawable.icon_alert)
								.setCancelable(false)
								.setPositiveButton(
										"Ausprobieren!",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {

												// The data state is read again at click time, so a
												// connected phone is disabled and any other state is
												// enabled. For example, DATA_DISCONNECTED leads to
												// enableDataConnectivity.
												TelephonyManager tm = (TelephonyManager) getApplicationContext()
														.getSystemService(
																Context.TELEPHONY_SERVICE);
												boolean mobileDataEnabled;
												if (tm.getDataState() == TelephonyManager.DATA_CONNECTED) {
													mobileDataEnabled = true;
												} else {
													mobileDataEnabled = false;
												}
												try {
													switchMobileData(tm, mobileDataEnabled);
												} catch (InvocationTargetException ex) {
													ErrorToast();

													firstStart = true;
													toggleMI.setChecked(false);
													firstStart = false;
												}
											}
										})
								.setNegativeButton("Abbrechen",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												// The uncheck is wrapped in firstStart so that it
												// does not re-enter this listener.
												alert.cancel();
												firstStart = true;
												toggleMI.setChecked(false);
												firstStart = false;
											}
										});
						alert = builder.create();
						alert.show();

					}

				}

				// BLUETOOTH
				if (buttonView == toggleBT) {
					// The adapter is fetched again. If it is null, the NullPointerException
					// reaches the outer catch, which shows a toast.
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

					if (mBluetoothAdapter.isEnabled()) {
						mBluetoothAdapter.disable();
					} else if (mBluetoothAdapter.isEnabled() == false) {
						mBluetoothAdapter.enable();
						Toast.makeText(this, "Bitte warten Sie einen Moment...",
								Toast.LENGTH_SHORT).show();
					}
				}

				// GPS
				if (buttonView == toggleGPS) {
					// GPS is not switched directly; the system location settings screen is opened
					// instead.
					Intent myIntent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(myIntent, 0);
					LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					// Registers this activity for GPS fixes every 1000 ms or 1 m. The callbacks
					// are empty, and onDestroy removes the registration.
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 1000, 1, this);
					// This is read right after the settings screen is launched, so it reflects the
					// state before the user acts. The PROVIDERS_CHANGED registration in onCreate
					// corrects the toggle later.
					boolean isGPS = locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER);
					if (isGPS) {
						firstStart = true;
						toggleGPS.setChecked(true);
						firstStart = false;
					} else if (!isGPS) {
						firstStart = true;
						toggleGPS.setChecked(false);
						firstStart = false;
					}
				}

				// AUTO-SYNCHRONISATION
				if (buttonView == toggleSYNC) {

					// Like Wi-Fi, sync is flipped from its real state rather than from isChecked.
					sync = ContentResolver.getMasterSyncAutomatically();
					if (sync) {
						ContentResolver.setMasterSyncAutomatically(false);
					} else if (sync == false) {
						ContentResolver.setMasterSyncAutomatically(true);
					}
				}

				// Settings für Schalter: ScreenOFF & ScrenON

				// ScreenOFF
				if (buttonView == checkboxSCREEN_OFF) {
					// Checking a box stores true and opens the settings screen; unchecking only
					// stores false. The two checkboxes below follow the same pattern.
					if (checkboxSCREEN_OFF.isChecked()) {
						editor.putBoolean("setting_USE_SCREEN_OFF", true);

						// öffne Settings
						Intent ISettings = new Intent(this,
								BatteryWatchdogSettings.class);
						startActivity(ISettings);

					} else if (!checkboxSCREEN_OFF.isChecked()) {
						editor.putBoolean("setting_USE_SCREEN_OFF", false);
					}
				}

				// ScreenON
				if (buttonView == checkboxSCREEN_ON) {
					if (checkboxSCREEN_ON.isChecked()) {
						editor.putBoolean("setting_USE_SCREEN_ON", true);

						// öffne Settings
						Intent ISettings = new Intent(this,
								BatteryWatchdogSettings.class);
						startActivity(ISettings);

					} else if (!checkboxSCREEN_ON.isChecked()) {
						editor.putBoolean("setting_USE_SCREEN_ON", false);
					}
				}

				// ProzentAnzeige
				if (buttonView == checkboxPROZENT) {
					if (checkboxPROZENT.isChecked()) {
						editor.putBoolean("setting_USE_PROZENT", true);

						// öffne Settings
						Intent ISettings = new Intent(this,
								BatteryWatchdogSettings.class);
						startActivity(ISettings);

					} else if (!checkboxPROZENT.isChecked()) {
						editor.putBoolean("setting_USE_PROZENT", false);
					}
				}

				// Abschluss
				editor.commit();

			} catch (RuntimeException e) {
				// Any runtime failure in a branch, such as a null adapter, ends here with a toast.
				// The toggle keeps its new position and is not reverted.
				ErrorToast();
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_help:
			Intent IHelp = new Intent(this, BatteryWatchdogHelp.class);
			startActivity(IHelp);
			return true;
		case R.id.menu_settings:
			Intent ISettings = new Intent(this, BatteryWatchdogSettings.class);
			startActivity(ISettings);
			return true;
		case R.id.menu_close:
			// Only the activity is finished; the service started in onCreate keeps running.
			BatteryWatchdogActivity.this.finish();
			return true;
		case R.id.menu_close_service:
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Sind Sie sicher, dass Sie die App und den Service beenden möchten?")
					.setTitle("Achtung").setIcon(R.drawable.icon_exit)
					.setCancelable(false).setPositiveButton("Ja, beenden!",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Addresses the service explicitly, as startService in onCreate.
									stopService(new Intent(BatteryWatchdogActivity.this,
											BatteryWatchdogService.class));
									BatteryWatchdogActivity.this.finish();

									// After the service is stopped, all notifications this app
									// still shows are cancelled.
									NotificationManager mNotificationManager = (NotificationManager) BatteryWatchdogActivity.this
											.getSystemService(Context.NOTIFICATION_SERVICE);
									mNotificationManager.cancelAll();
								}
							}).setNegativeButton("Nein, bloß nicht!",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			// This local dialog shadows the alert field, so the mobile-data dialog reference is
			// left untouched.
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/*
	 * Hole die aktuellen Akkuinformationen vom Broadcast mBatInfoReceiver
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing level extra reads as 0. The value is shown as a percentage as it is,
			// without dividing by the scale extra.
			bLevel = intent.getIntExtra("level", 0);
			// Temperature arrives in tenths of a degree, and integer division truncates: for
			// example, 287 becomes 28 and is shown as 28°C.
			bTemp = intent.getIntExtra("temperature", 0) / 10;

			String batt_level_string = String.format(getResources().getString(
					R.string.batt_level));
			String batt_temp_string = String.format(getResources().getString(
					R.string.batt_temp));

			textviewLevel.setText("" + batt_level_string + " "
					+ String.valueOf(bLevel) + "%");
			textviewTemp.setText("" + batt_temp_string + " "
					+ String.valueOf(bTemp) + "°C");
		}
	};

	/*
	 * Reagiere, wenn sich WLAN, Bluetooth, GPS oder die Datenverbindung ändert
	 */
	private BroadcastReceiver settingsChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Raised for the whole refresh, because every setChecked below would otherwise trigger
			// onCheckedChanged and flip the radios back.
			firstStart = true;

			// Prüfe den Status aller Toggles
			wifi = (WifiManager) getSystemService(WIFI_SERVICE);
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Only the field is refreshed; toggleSYNC itself is updated by onResume, since no sync
			// broadcast is registered here.
			sync = ContentResolver.getMasterSyncAutomatically();

			try {
				if (wifi.isWifiEnabled()) {
					toggleWLAN.setChecked(true);
				} else if (wifi.isWifiEnabled() == false) {
					toggleWLAN.setChecked(false);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

			try {
				if (mBluetoothAdapter.isEnabled()) {
					toggleBT.setChecked(true);
				} else if (mBluetoothAdapter.isEnabled() == false) {
					toggleBT.setChecked(false);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

			try {
				if (locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					firstStart = true;
					toggleGPS.setChecked(true);
				} else if (!locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					firstStart = true;
					toggleGPS.setChecked(false);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(TELEPHONY_SERVICE);
				// The same rule as in onCreate applies: only DATA_CONNECTED checks the toggle.
				boolean mobileDataEnabled = (tm.getDataState() == TelephonyManager.DATA_CONNECTED);

				if (mobileDataEnabled) {
					toggleMI.setChecked(true);
				} else {
					toggleMI.setChecked(false);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}

			// The flag is cleared again so that user clicks work after the refresh.
			firstStart = false;
		}
	};

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onResume(){
	  super.onResume();
	  // No broadcast for sync changes is registered, so the sync toggle is re-read each time the
	  // activity returns to the foreground, for example after the user changes sync in the system
	  // settings.
	  firstStart = true;
	  sync = ContentResolver.getMasterSyncAutomatically();
	  if (sync) {
		  toggleSYNC.setChecked(true);
	  } else if (sync == false) {
		  toggleSYNC.setChecked(false);
	  }
	  firstStart = false;
	 }

	@Override
	protected void onDestroy() {
		// Releases the broadcasts registered in onCreate and the location updates that the GPS
		// toggle requested.
		unregisterReceiver(mBatInfoReceiver);
		unregisterReceiver(settingsChanged);
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	/**
	 * The ad callbacks have no effect beyond logging.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("AdListener", "onFailedToReceiveAD");
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
      	   Log.d("AdListener", "Received succesfully");
	}

	public void onFailedToReceiveAd(AdView adView) {
     	   Log.d("AdListener", "onFailedToReceiveAd");
	}

	public void onFailedToReceiveRefreshedAd(AdView adView) {
      	   Log.d("AdListener", "onFailedToReceiveRefreshedAd");
	}

	public void onReceiveAd(AdView adView) {
      	   Log.d("AdListener", "onReceiveAd");
	}

	public void onReceiveRefreshedAd(AdView adView) {
		Log.d("AdListener", "onReceiveRefreshedAd");
	}
}
