/*
 * Lets the user choose black or white text for the bolt battery widget while it is being set up.
 * Each radio change previews that colour on the widget under configuration. The save button writes
 * the stored battery level and the chosen colour into the widget, returns the widget ID as the
 * result and closes. The result starts as cancelled, so leaving without saving reports
 * cancellation.
 */
package de.calvetec.watchdog;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RemoteViews;

public class BatteryWatchdogWidgetBoltConfigure extends Activity implements 
CompoundButton.OnCheckedChangeListener, OnClickListener {

	private RadioButton radioBLACK;
	private RadioButton radioWHITE;
	private Button buttonSPEICHERN;

	private int bLevel;
	private int mAppWidgetId;
	/**
	 * Guard flag that is true while this class changes radio state itself, so onCheckedChanged
	 * ignores the callbacks that those changes fire.
	 */
	private boolean code; 
	private Intent resultValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.widget_bolt_configure);	

		// Set before checking the default so that the callback fired by setChecked(true) makes no
		// preview update during creation.
		code = true;
		//buttons find
		radioBLACK = (RadioButton)findViewById(R.id.radioButtonBLACK);
		radioBLACK.setOnCheckedChangeListener(this);
		radioWHITE = (RadioButton)findViewById(R.id.radioButtonWHITE);
		radioWHITE.setOnCheckedChangeListener(this);
		buttonSPEICHERN = (Button)findViewById(R.id.buttonSPEICHERN);
		buttonSPEICHERN.setOnClickListener(this);

		// Default
		radioWHITE.setChecked(true);

		// Result setzten
		setResult(RESULT_CANCELED); 
        
		code = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		

		RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.widget_bolt);

		// Only user-driven changes get past this check; changes made by the code return early.
		if(!code)
		{
			// Textfarbe setzen
			if (buttonView == radioBLACK)
			{
				// Raised before unchecking the other button, because that setChecked fires this
				// method again, and the guard makes that nested call do nothing.
				code = true;
				radioWHITE.setChecked(false);
				views.setTextColor(R.id.textViewAKKU, Color.BLACK);
				code = false;
			}

			if (buttonView == radioWHITE)
			{
				code = true;
				radioBLACK.setChecked(false);
				views.setTextColor(R.id.textViewAKKU, Color.WHITE);
				code = false;
			}

			// UPDATE
			// Applies only the colour to the widget being configured, before save; its text stays.
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.partiallyUpdateAppWidget(getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID), views);
		}  
	}

	@Override
	public void onClick(View v) {	
		// Update
		RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.widget_bolt);

		// Read stored battery level
		final SharedPreferences setSP = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to 0 when no level has been stored yet, so the widget then shows "0%".
		bLevel = setSP.getInt("batteryLevel", 0);
		views.setTextViewText(R.id.textViewAKKU, bLevel+"%");

		if (radioBLACK.isChecked())
			views.setTextColor(R.id.textViewAKKU, Color.BLACK);

		if (radioWHITE.isChecked())
			views.setTextColor(R.id.textViewAKKU, Color.WHITE);

		// Get the AppWidget ID from the Intent that launched the Activity
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID, 
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		// Replaces the widget's whole view state, so the text and the colour are both set on views
		// beforehand.
		appWidgetManager.updateAppWidget(mAppWidgetId, views);

		// Result
		resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

		// Result setzten!
		setResult(RESULT_OK, resultValue);
		// The result must be set before finish() so that the host receives RESULT_OK with the
		// widget ID.
		finish();
		
	}

}
