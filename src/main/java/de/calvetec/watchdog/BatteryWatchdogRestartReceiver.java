package de.calvetec.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class BatteryWatchdogRestartReceiver extends BroadcastReceiver {

	private boolean settingAUTOSTART;

	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing setting counts as enabled; only an explicit false blocks the start.
		SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context); 

		/* pre-read shared preferences */
		settingAUTOSTART = sharedPreferences.getBoolean("setting_AUTOSTART", true);

		/* auto-start service? */
		if (settingAUTOSTART) {

			Intent serviceIntent = new Intent();
			// Implicit intent: the service's intent filter must declare this exact action string.
			serviceIntent.setAction("de.calvetec.watchdog.BatteryWatchdogService");
			context.startService(serviceIntent);

		} // auto-start
	}
}
