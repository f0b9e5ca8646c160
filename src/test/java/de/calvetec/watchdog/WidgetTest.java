/*
 * Checks under Robolectric that the bolt home-screen widget shows the stored battery level, and
 * that its configure screen recolours the widget at once. It also checks that saving keeps the
 * colour and hands back the widget id, while leaving without saving cancels and leaves other
 * widgets alone. Each test starts with level 57 stored and one widget placed through the provider
 * the manifest declares. WidgetHost plays the launcher, so that updates by provider and partial
 * updates reach the placed widgets' views.
 */
package de.calvetec.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

	/**
	 * Stand-in for the home screen: Robolectric's widget manager has no system service behind
	 * updates by provider and partial updates. An update by provider replaces the views of each
	 * placed widget, as every full update does here; a partial one changes only what it sets.
	 */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager {
		/**
		 * Resolves the provider to the ids created for it, then does one full update per id.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}

		@Implementation
		protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
			for (int id : appWidgetIds) {
				// getViewFor returns the view the widget holds now, and reapply changes it in
				// place, so the next shown() call sees the change.
				views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
			}
		}

		@Implementation
		protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
			// The single-id form goes through the array form, so both share one loop.
			partiallyUpdateAppWidget(new int[] { appWidgetId }, views);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowAppWidgetManager widgets;
	private int widgetId;

	@Before
	@SuppressWarnings("unchecked")
	public void placeWidgetThroughTheManifest() throws Exception {
		// The level is written before createWidget runs the provider's onUpdate, so the first
		// rendering reads 57.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("batteryLevel", 57).commit();
		// Takes the first receiver in this package that answers APPWIDGET_UPDATE, so the test
		// follows the manifest; get(0) throws if none is declared.
		String provider = app.getPackageManager().queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)
				.get(0).activityInfo.name;
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Every full update builds fresh views instead of reapplying onto the old ones.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		widgetId = widgets.createWidget((Class<AppWidgetProvider>) Class.forName(provider), R.layout.widget_bolt);
	}

	private TextView shown() {
		// Looked up on every call, because a full update swaps the view and a kept reference would
		// go stale.
		return (TextView) widgets.getViewFor(widgetId).findViewById(R.id.textViewAKKU);
	}

	private ActivityController<BatteryWatchdogWidgetBoltConfigure> configure() {
		// setup() runs create, start and resume, so the screen is live and has read the widget id.
		return Robolectric.buildActivity(BatteryWatchdogWidgetBoltConfigure.class, new Intent(
				AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
				.setup();
	}

	@Test
	public void placedWidgetShowsTheStoredLevel() {
		assertEquals("57%", shown().getText().toString());
	}

	@Test
	public void configureSetsTheColourSavesAndHandsTheIdBack() {
		BatteryWatchdogWidgetBoltConfigure screen = configure().get();
		RadioButton black = (RadioButton) screen.findViewById(R.id.radioButtonBLACK);
		RadioButton white = (RadioButton) screen.findViewById(R.id.radioButtonWHITE);
		// White is the starting choice.
		assertTrue(white.isChecked());

		black.performClick();
		assertFalse(white.isChecked());
		// The widget turns black on the click alone, before anything is saved.
		assertEquals(Color.BLACK, shown().getCurrentTextColor());

		screen.findViewById(R.id.buttonSPEICHERN).performClick();
		assertEquals("57%", shown().getText().toString());
		assertEquals(Color.BLACK, shown().getCurrentTextColor());
		// The same id must come back with RESULT_OK, or the launcher drops the widget.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(widgetId, shadowOf(screen).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());

		// The service stores a new level: the widget follows and keeps its colour.
		Robolectric.buildService(BatteryWatchdogService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
		// Delivers the broadcast that is pending on the main looper; without this step the text
		// would still read 57%.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("42%", shown().getText().toString());
		assertEquals(Color.BLACK, shown().getCurrentTextColor());
	}

	@Test
	public void leavingWithoutSaveCancelsAndLeavesOtherWidgets() {
		// A second widget, placed after setup, which also starts at 57 in white.
		int other = widgets.createWidget(BatteryWatchdogWidgetBolt.class, R.layout.widget_bolt);
		ActivityController<BatteryWatchdogWidgetBoltConfigure> controller = configure();
		controller.get().findViewById(R.id.radioButtonBLACK).performClick();
		// Previewing a colour does not touch the level text.
		assertEquals("57%", shown().getText().toString());
		controller.get().finish();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
		TextView otherText = (TextView) widgets.getViewFor(other).findViewById(R.id.textViewAKKU);
		assertEquals("57%", otherText.getText().toString());
		// The other widget keeps its default white, so the preview reaches only widgetId.
		assertEquals(Color.WHITE, otherText.getCurrentTextColor());
	}
}
