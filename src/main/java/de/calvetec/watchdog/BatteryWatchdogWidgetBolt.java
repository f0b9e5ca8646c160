/*
 * Widget provider that, on every update broadcast, including the one the service sends after each
 * battery change, reads the stored batteryLevel and writes it as percent text into all given
 * instances.
 */
package de.calvetec.watchdog;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * Home-screen widget showing the battery level that the service stores.
 */
public class BatteryWatchdogWidgetBolt extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_bolt);

		// Read stored battery level
		final SharedPreferences setSP = PreferenceManager.getDefaultSharedPreferences(context);
		// It shows 0% until the service has stored a level.
		views.setTextViewText(R.id.textViewAKKU, setSP.getInt("batteryLevel", 0) + "%");

		// A partial update keeps the text colour chosen on the configure screen.
		appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
	}
}
