/*
 * Receives a broadcast and, unless autostart is switched off in the default shared preferences,
 * starts the watchdog service with an explicit intent.
 */
package de.calvetec.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class BatteryWatchdogRestartReceiver extends BroadcastReceiver {

	/**
	 * Refreshed on every broadcast. A missing key counts as true, so the service starts until the
	 * setting is saved as false.
	 */
	private boolean settingAUTOSTART;

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context); 

		/* pre-read shared preferences */
		settingAUTOSTART = sharedPreferences.getBoolean("setting_AUTOSTART", true);

		/* auto-start service? */
		if (settingAUTOSTART) {

			Intent serviceIntent = new Intent();
			// Explicit intent: Android 5.0 and later refuse implicit service intents.
			serviceIntent.setClass(context, BatteryWatchdogService.class);
			context.startService(serviceIntent);

		} // auto-start
	}
}
