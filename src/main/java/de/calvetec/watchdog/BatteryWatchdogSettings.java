package de.calvetec.watchdog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Settings screen: loads the stored options into the widgets and writes them back to the default
 * SharedPreferences. The background service is restarted after each save so it picks up the new
 * values.
 */
public class BatteryWatchdogSettings extends Activity implements
		android.view.View.OnClickListener,
		android.widget.CompoundButton.OnCheckedChangeListener,
		android.widget.TimePicker.OnTimeChangedListener, AdListener {
	
	private TimePicker timepickerDayTime;
	private Spinner spinnerTIME, spinnerTIME_ON, spinnerPROZENT;
	private Button buttonSpeichern;
	private CheckBox checkboxBT, checkboxBT_OFF, checkboxGPS, checkboxSYNC, checkboxWLAN, checkboxMI, 
	checkboxGPS_ON, checkboxSYNC_ON, checkboxWLAN_ON, checkboxMI_ON, checkboxBT_ON, checkboxAUTOSTART, checkboxNOTIFICATION, checkboxNOTIFICATION_NUMBER;
	private CheckBox checkboxMONTAG, checkboxDIENSTAG, checkboxMITTWOCH, checkboxDONNERSTAG, checkboxFREITAG, checkboxSAMSTAG, checkboxSONNTAG;	
	private boolean settingWLAN, settingMI, settingBT, settingBT_OFF, settingGPS, settingSYNC, settingWLAN_ON, settingMI_ON, settingBT_ON, 
	settingGPS_ON, settingSYNC_ON, settingAUTOSTART, settingNOTIFICATION, settingNOTIFICATION_NUMBER;	
	private boolean settingMONTAG, settingDIENSTAG, settingMITTWOCH, settingDONNERSTAG, settingFREITAG, settingSAMSTAG, settingSONNTAG;
	private boolean firstStart;
	private String spinnerWert, spinnerWert_ON; 
	private float spinnerWertFloat, spinnerWertFloat_ON;
	private int spinnerWertInteger, spinnerWertInteger_ON, spinnerWertPosition, spinnerWertPosition_ON;
	private String spinnerProzentWert;
	private int spinnerProzentWertInteger, spinnerProzentWertPosition;	
	private int settingTimePosition, settingProzentPosition, settingTimePosition_ON;
	public static final String PREFS_NAME = "MyPreferences";
	private static final ContextWrapper context = null;
	SharedPreferences mainSettings;
	private LinearLayout llActionBarSettings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings);
		llActionBarSettings = (LinearLayout) this.findViewById(R.id.LinearLayoutACTIONBAR_SETTINGS);
		// From API level 11 the system provides its own action bar, so the layout's own bar is
		// hidden there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) //Versionsabfrage, damit nur bei Android < 3.0 der individuelle ActionBar "sichtbar" ist
		{
			llActionBarSettings.setVisibility(View.GONE);
		}
	
//Initialisierung der Variablen
		firstStart = true; //Waehrend onCreate() true, danach false

//Variablensetzung aus den Standard-SharedPreferences
		SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
		// These defaults decide what a fresh install shows: notification and autostart start on,
		// every other option starts off.
		settingNOTIFICATION = settings.getBoolean("setting_NOTIFICATION", true);
		settingNOTIFICATION_NUMBER = settings.getBoolean("setting_NOTIFICATION_NUMBER", false);
		settingAUTOSTART = settings.getBoolean("setting_AUTOSTART", true);		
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
		settingMONTAG = settings.getBoolean("setting_MONTAG", false);
		settingDIENSTAG = settings.getBoolean("setting_DIENSTAG", false);
		settingMITTWOCH = settings.getBoolean("setting_MITTWOCH", false);
		settingDONNERSTAG = settings.getBoolean("setting_DONNERSTAG", false);
		settingFREITAG = settings.getBoolean("setting_FREITAG", false);
		settingSAMSTAG = settings.getBoolean("setting_SAMSTAG", false);
		settingSONNTAG = settings.getBoolean("setting_SONNTAG", false);
		// Spinner positions default to 0, the first entry of each list.
		settingTimePosition = settings.getInt("setting_SpinnerTimeItem", 0);
		settingTimePosition_ON = settings.getInt("setting_SpinnerTimeItem_ON", 0);
		settingProzentPosition = settings.getInt("setting_SpinnerProzentItem", 0);

//Referenzierung der einzelnen View-Objekte
		spinnerTIME = (Spinner) findViewById(R.id.spinnerTIME);
		spinnerTIME_ON = (Spinner) findViewById(R.id.SpinnerTIME_ON);
		spinnerPROZENT = (Spinner) findViewById(R.id.spinnerPROZENT);
		buttonSpeichern = (Button) findViewById(R.id.buttonSpeichern);
		buttonSpeichern.setOnClickListener(this);
		checkboxAUTOSTART = (CheckBox) findViewById(R.id.CheckBoxAUTOSTART);
		checkboxAUTOSTART.setOnCheckedChangeListener(this);
		checkboxNOTIFICATION = (CheckBox) findViewById(R.id.checkBoxNOTIFICATION);
		checkboxNOTIFICATION.setOnCheckedChangeListener(this);
		checkboxNOTIFICATION_NUMBER = (CheckBox) findViewById(R.id.checkBoxNOTIFICATION_NUMBER);
		checkboxNOTIFICATION_NUMBER.setOnCheckedChangeListener(this);
		checkboxWLAN = (CheckBox) findViewById(R.id.checkBoxWLAN);
		checkboxWLAN.setOnCheckedChangeListener(this);
		checkboxMI = (CheckBox) findViewById(R.id.checkBoxMI);
		checkboxMI.setOnCheckedChangeListener(this);
		checkboxBT = (CheckBox) findViewById(R.id.checkBoxBT);
		checkboxBT.setOnCheckedChangeListener(this);
		checkboxBT_OFF = (CheckBox) findViewById(R.id.checkBoxOFF_Connected);
		checkboxBT_OFF.setOnCheckedChangeListener(this);
		checkboxGPS = (CheckBox) findViewById(R.id.checkBoxGPS);
		checkboxGPS.setOnCheckedChangeListener(this);
		checkboxSYNC = (CheckBox) findViewById(R.id.checkBoxSYNC);
		checkboxSYNC.setOnCheckedChangeListener(this);
		checkboxWLAN_ON = (CheckBox) findViewById(R.id.CheckBoxWLAN_ON);
		checkboxWLAN_ON.setOnCheckedChangeListener(this);
		checkboxMI_ON = (CheckBox) findViewById(R.id.CheckBoxMI_ON);
		checkboxMI_ON.setOnCheckedChangeListener(this);
		checkboxBT_ON = (CheckBox) findViewById(R.id.CheckBoxBT_ON);
		checkboxBT_ON.setOnCheckedChangeListener(this);
		checkboxGPS_ON = (CheckBox) findViewById(R.id.CheckBoxGPS_ON);
		checkboxGPS_ON.setOnCheckedChangeListener(this);
		checkboxSYNC_ON = (CheckBox) findViewById(R.id.CheckBoxSYNC_ON);
		checkboxSYNC_ON.setOnCheckedChangeListener(this);
		checkboxMONTAG = (CheckBox) findViewById(R.id.Mon_DAY);
		checkboxMONTAG.setOnCheckedChangeListener(this);
		checkboxDIENSTAG = (CheckBox) findViewById(R.id.Die_DAY);
		checkboxDIENSTAG.setOnCheckedChangeListener(this);
		checkboxMITTWOCH = (CheckBox) findViewById(R.id.Mit_DAY);
		checkboxMITTWOCH.setOnCheckedChangeListener(this);
		checkboxDONNERSTAG = (CheckBox) findViewById(R.id.Don_DAY);
		checkboxDONNERSTAG.setOnCheckedChangeListener(this);
		checkboxFREITAG = (CheckBox) findViewById(R.id.Fre_DAY);
		checkboxFREITAG.setOnCheckedChangeListener(this);
		checkboxSAMSTAG = (CheckBox) findViewById(R.id.Sam_DAY);
		checkboxSAMSTAG.setOnCheckedChangeListener(this);
		checkboxSONNTAG = (CheckBox) findViewById(R.id.Son_DAY);
		checkboxSONNTAG.setOnCheckedChangeListener(this);
		timepickerDayTime = (TimePicker) findViewById(R.id.timePicker_DAY);
		timepickerDayTime.setOnTimeChangedListener(this);
		// The picker shows 24-hour time. Without a stored value it starts at 0:00.
		timepickerDayTime.setIs24HourView(true);
		timepickerDayTime.setCurrentHour(settings.getInt("setting_TimeHOUR", 0));
		timepickerDayTime.setCurrentMinute(settings.getInt("setting_TimeMINUTE", 0));
//Checkboxen entsprechend der gespeicherten Einstellungen aktivieren		
		if (settingAUTOSTART) 
		{
			checkboxAUTOSTART.setChecked(true);
		}
		if (settingNOTIFICATION) 
		{
			checkboxNOTIFICATION.setChecked(true);
		}
		if (settingNOTIFICATION_NUMBER) 
		{
			checkboxNOTIFICATION_NUMBER.setChecked(true);
		}
		if (settingWLAN) 
		{
			checkboxWLAN.setChecked(true);
		}		
		if (settingMI) 
		{
			checkboxMI.setChecked(true);
		}
		if (settingBT) 
		{
			checkboxBT.setChecked(true);
			// The listener is muted during onCreate(), so it cannot enable this box. Its enabled
			// state has to be set here from the saved BT value.
			checkboxBT_OFF.setEnabled(true);
		}
		if (settingBT_OFF) 
		{
			checkboxBT_OFF.setChecked(true);
		}		
		if (settingGPS) 
		{
			checkboxGPS.setChecked(true);
		}
		if (settingSYNC) 
		{
			checkboxSYNC.setChecked(true);
		}
		if (settingWLAN_ON) 
		{
			checkboxWLAN_ON.setChecked(true);
		}
		if (settingMI_ON) 
		{
			checkboxMI_ON.setChecked(true);
		}
		if (settingBT_ON) 
		{
			checkboxBT_ON.setChecked(true);
		}
		if (settingGPS_ON) 
		{
			checkboxGPS_ON.setChecked(true);
		}
		if (settingSYNC_ON) 
		{
			checkboxSYNC_ON.setChecked(true);
		}
		if (settingMONTAG) 
		{
			checkboxMONTAG.setChecked(true);
		}
		if (settingDIENSTAG) 
		{
			checkboxDIENSTAG.setChecked(true);
		}
		if (settingMITTWOCH) 
		{
			checkboxMITTWOCH.setChecked(true);
		}
		if (settingDONNERSTAG) 
		{
			checkboxDONNERSTAG.setChecked(true);
		}
		if (settingFREITAG) 
		{
			checkboxFREITAG.setChecked(true);
		}
		if (settingSAMSTAG) 
		{
			checkboxSAMSTAG.setChecked(true);
		}
		if (settingSONNTAG) 
		{
			checkboxSONNTAG.setChecked(true);
		}
//Positionen der Spinner entsprechend der gespeicherten Einstellungen setzen
		spinnerTIME.setSelection(settingTimePosition);
		spinnerTIME_ON.setSelection(settingTimePosition_ON);
		spinnerPROZENT.setSelection(settingProzentPosition);
//Initialisierung der Variable auf false, um den Programmstart auszuschliessen		
		firstStart = false;
		
	}//Verbindung zur Standardmethode onCreate(Bundle savedInstanceState) abgeschlossen	
		
//Abfangen des onPause() Events, um Daten in den Shared Preferences zu speichern
	@Override
	protected void onPause() 
	{
		// Leaving the screen in any way saves the current state. Because SaveSettings() ends with
		// finish(), pausing this activity also closes it.
		this.SaveSettings();
		super.onPause();
	}
//Abfangen des onStop() Events, um Daten in den Shared Preferences zu speichern
	@Override
	protected void onStop() 
	{
		// onStop() saves again, which means a second commit, a second service restart and a second
		// toast after onPause().
		this.SaveSettings();
		super.onStop();
	}
//Interface "View.OnClickListener" - MUSS:
	@Override
	public void onClick(View v) 
	{
//Listener für buttonSpeichern
		if(v == buttonSpeichern)
		{
			// Saving also finishes the activity, so this button acts as "save and close".
			this.SaveSettings();
		}
		
	}//-->Ende[...]public void onClick(View v)
//Interface "CompoundButton.OnCheckedChangeListener" - MUSS:
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Restoring the saved state in onCreate() calls setChecked(), which fires this listener.
		// While firstStart is true nothing is written, no dialog opens and the service is not
		// restarted.
		if(firstStart==false)
		{
//Objekt um die SharedPreferences wieder in die Einstellungsklasse (BatteryWatchdogSettings) einlesen zu wollen
			SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit(); // Wird benötigt, um Werte in die SharedPreferences zu speichern			
			
//Listener für BT_Checkbox: Warnhinweis und Freischalten der Option zum Deaktivieren bei verbundenem Headset
			if(buttonView == checkboxBT)
			{
				if(isChecked)
				{
					// This dialog is only a warning. setCancelable(false) forces the user through
					// the button, which merely closes the dialog and changes no setting.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Das Deaktivieren von Bluetooth (in Verbindung mit einem Headset) befindet sich noch" +
							" in der Entwicklung, dies kann zu Problemen führen! In den meisten Fällen hat jedoch alles geklappt!")
					       .setTitle("Achtung")
					       .setIcon(R.drawable.icon_alert)
					       .setCancelable(false)
					       .setNeutralButton("Ich weiß bescheid!", new DialogInterface.OnClickListener() 
					       {
					           public void onClick(DialogInterface dialog, int id) 
					           {
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
					// The headset option is only usable while Bluetooth switching is on.
					// Unchecking BT disables it again, but its checked value is kept and still
					// saved.
					checkboxBT_OFF.setEnabled(true);
				}
				else if(!isChecked)
				{
					checkboxBT_OFF.setEnabled(false);
				}
			}//Ende -->[if(buttonView == checkboxBT)]
			
			if(buttonView == checkboxNOTIFICATION)
			{
				if(isChecked)
				{
					editor.putBoolean("setting_NOTIFICATION", true);
					// commit() writes synchronously, so the service started just below already
					// reads the new value.
					editor.commit();
					// The intent names the service class explicitly. Stopping and then starting
					// makes the service read the settings again.
					stopService(new Intent(this, BatteryWatchdogService.class));
					startService(new Intent(this, BatteryWatchdogService.class));
				}
				else if(!isChecked)
				{ 
					editor.putBoolean("setting_NOTIFICATION", false);
					editor.commit();
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// cancelAll() removes every notification this app has posted, not only the
					// battery one.
					mNotificationManager.cancelAll();
				}
			}//Ende -->[if(buttonView == checkboxNOTIFICATION)]
			
			if(buttonView == checkboxNOTIFICATION_NUMBER)
			{
				if(isChecked)
				{
					editor.putBoolean("setting_NOTIFICATION_NUMBER", true);
					editor.commit();
				}
				else if(!isChecked)
				{ 
					editor.putBoolean("setting_NOTIFICATION_NUMBER", false);
					editor.commit();
				}
				// The service is restarted in both cases so the notification is rebuilt with or
				// without the number.
				stopService(new Intent(this, BatteryWatchdogService.class));
				startService(new Intent(this, BatteryWatchdogService.class));
			}//Ende -->[if(buttonView == checkboxNOTIFICATION_NUMBER)]
		}
	}//Ende -->[public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)]
	
//Interface "TimePicker.OnTimeChangedListener" - MUSS:
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) 
	{
		
	}//-->Ende[...]public void onTimeChanged(TimePicker view, int hourOfDay, int minute)

	/**
	 * The ad callbacks only log under the tag "AdListener". No setting depends on them.
	 */
	public void onFailedToReceiveAd(AdView adView) { Log.d("AdListener", "onFailedToReceiveAd"); }
	public void onFailedToReceiveRefreshedAd(AdView adView) { Log.d("AdListener", "onFailedToReceiveRefreshedAd"); }
	public void onReceiveAd(AdView adView) { Log.d("AdListener", "onReceiveAd"); }
	public void onReceiveRefreshedAd(AdView adView) { Log.d("AdListener", "onReceiveRefreshedAd"); }
	public void onDismissScreen(Ad ad) {}
	public void onLeaveApplication(Ad ad) {}
	public void onPresentScreen(Ad ad) {}
	@Override
	public void onReceiveAd(Ad ad) { Log.d("AdListener", "Received succesfully"); }
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) { Log.d("AdListener", "onFailedToReceiveAD"); }		
//METHODE, UM ALLE RELEVANTEN DATEN ZU SPEICHERN
	private void SaveSettings()
	{
//Objekt um Daten in den SharedPreferences speichern zu wollen
		SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
		// Writes every checkbox, the time picker and the three spinners in one editor. It commits
		// once, then restarts the service, closes the activity and shows a toast. It runs from the
		// button, onPause() and onStop().
		SharedPreferences.Editor editor = settings.edit(); // Wird benötigt, um Werte in die SharedPreferences zu speichern	
			
//Checkboxen entsprechend ihres Status in den SharedPreferences speichern
		if(checkboxAUTOSTART.isChecked())
		{
			editor.putBoolean("setting_AUTOSTART", true); 
		}
		else if(!checkboxAUTOSTART.isChecked())
		{
			editor.putBoolean("setting_AUTOSTART", false); 
		}
		
		if(checkboxNOTIFICATION.isChecked())
		{
			editor.putBoolean("setting_NOTIFICATION", true); 
		}
		else if(!checkboxNOTIFICATION.isChecked())
		{
			editor.putBoolean("setting_NOTIFICATION", false); 
		}
		
		if(checkboxNOTIFICATION_NUMBER.isChecked())
		{
			editor.putBoolean("setting_NOTIFICATION_NUMBER", true); 
		}
		else if(!checkboxNOTIFICATION_NUMBER.isChecked())
		{
			editor.putBoolean("setting_NOTIFICATION_NUMBER", false); 
		}
		
		if(checkboxWLAN.isChecked())
		{
			editor.putBoolean("setting_WLAN", true); 
		}
		else if(!checkboxWLAN.isChecked())
		{
			editor.putBoolean("setting_WLAN", false); 
		}
		
		if(checkboxMI.isChecked())
		{
			editor.putBoolean("setting_MI", true); 
		}
		else if(!checkboxMI.isChecked())
		{
			editor.putBoolean("setting_MI", false); 
		}
		
		if(checkboxBT.isChecked())
		{
			editor.putBoolean("setting_BT", true); 
		}
		else if(!checkboxBT.isChecked())
		{
			editor.putBoolean("setting_BT", false); 
		}
		
		if(checkboxBT_OFF.isChecked())
		{
			editor.putBoolean("setting_BT_OFF", true); 
		}
		else if(!checkboxBT_OFF.isChecked())
		{
			editor.putBoolean("setting_BT_OFF", false); 
		}
		
		if(checkboxGPS.isChecked())
		{
			editor.putBoolean("setting_GPS", true); 
		}
		else if(!checkboxGPS.isChecked())
		{
			editor.putBoolean("setting_GPS", false); 
		}
		
		if(checkboxSYNC.isChecked())
		{
			editor.putBoolean("setting_SYNC", true); 
		}
		else if(!checkboxSYNC.isChecked())
		{
			editor.putBoolean("setting_SYNC", false); 
		}
		
		if(checkboxWLAN_ON.isChecked())
		{
			editor.putBoolean("setting_WLAN_ON", true); 
		}
		else if(!checkboxWLAN_ON.isChecked())
		{
			editor.putBoolean("setting_WLAN_ON", false); 
		}
		
		if(checkboxMI_ON.isChecked())
		{
			editor.putBoolean("setting_MI_ON", true); 
		}
		else if(!checkboxMI_ON.isChecked())
		{
			editor.putBoolean("setting_MI_ON", false); 
		}
		
		if(checkboxBT_ON.isChecked())
		{
			editor.putBoolean("setting_BT_ON", true); 
		}
		else if(!checkboxBT_ON.isChecked())
		{
			editor.putBoolean("setting_BT_ON", false); 
		}
		
		if(checkboxGPS_ON.isChecked())
		{
			editor.putBoolean("setting_GPS_ON", true); 
		}
		else if(!checkboxGPS_ON.isChecked())
		{
			editor.putBoolean("setting_GPS_ON", false); 
		}
		
		if(checkboxSYNC_ON.isChecked())
		{
			editor.putBoolean("setting_SYNC_ON", true); 
		}
		else if(!checkboxSYNC_ON.isChecked())
		{
			editor.putBoolean("setting_SYNC_ON", false); 
		}
		
		if(checkboxMONTAG.isChecked())
		{
			editor.putBoolean("setting_MONTAG", true); 
		}
		else if(!checkboxMONTAG.isChecked())
		{
			editor.putBoolean("setting_MONTAG", false); 
		}
		
		if(checkboxDIENSTAG.isChecked())
		{
			editor.putBoolean("setting_DIENSTAG", true); 
		}
		else if(!checkboxDIENSTAG.isChecked())
		{
			editor.putBoolean("setting_DIENSTAG", false); 
		}
		
		if(checkboxMITTWOCH.isChecked())
		{
			editor.putBoolean("setting_MITTWOCH", true); 
		}
		else if(!checkboxMITTWOCH.isChecked())
		{
			editor.putBoolean("setting_MITTWOCH", false); 
		}
		
		if(checkboxDONNERSTAG.isChecked())
		{
			editor.putBoolean("setting_DONNERSTAG", true); 
		}
		else if(!checkboxDONNERSTAG.isChecked())
		{
			editor.putBoolean("setting_DONNERSTAG", false); 
		}
		
		if(checkboxFREITAG.isChecked())
		{
			editor.putBoolean("setting_FREITAG", true); 
		}
		else if(!checkboxFREITAG.isChecked())
		{
			editor.putBoolean("setting_FREITAG", false); 
		}
		
		if(checkboxSAMSTAG.isChecked())
		{
			editor.putBoolean("setting_SAMSTAG", true); 
		}
		else if(!checkboxSAMSTAG.isChecked())
		{
			editor.putBoolean("setting_SAMSTAG", false); 
		}
		
		if(checkboxSONNTAG.isChecked())
		{
			editor.putBoolean("setting_SONNTAG", true); 
		}
		else if(!checkboxSONNTAG.isChecked())
		{
			editor.putBoolean("setting_SONNTAG", false); 
		}
		
//Uhrzeit des TimePickers (Stunde und Minute) speichern 
		editor.putInt("setting_TimeHOUR", timepickerDayTime.getCurrentHour());
		editor.putInt("setting_TimeMINUTE", timepickerDayTime.getCurrentMinute()); 
		
//Spinnerinhalte, die Werte von in String.xml verweilen, werden dem jeweiligen String übergeben	
		String[] timeItems = getResources().getStringArray(R.array.SpinnerTimeWerte);
		// This relies on the spinner's entries having the same order as R.array.SpinnerTimeWerte.
		// The index picked in the spinner is used directly in this array.
		spinnerWert = timeItems[spinnerTIME.getSelectedItemPosition()];
//Position des ausgewaehlten Wertes im Adapter ermitteln
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinnerTIME.getAdapter();
		// ArrayAdapter.getPosition returns -1 when the string is not in the adapter. That -1 would
		// be stored and passed to setSelection on the next start.
		spinnerWertPosition = myAdap.getPosition(spinnerWert);//Übergeben des String "spinnerWert".
		editor.putInt("setting_SpinnerTimeItem", spinnerWertPosition);
			
		// Entries may use a decimal comma. Float.valueOf only accepts a point, so "0,5" is turned
		// into "0.5" first.
		if(spinnerWert.contains(",")) //Dezimalkomma fuer die Umwandlung in eine Fliesskommazahl vorbereiten
		{
			spinnerWert = spinnerWert.replace(",", ".");	//Ersetzt das "," innerhalb von "spinnerWert" durch einen Punkt
		}
		
		// Every entry must be a plain number once the comma is replaced. Anything else makes
		// Integer.valueOf or Float.valueOf throw a NumberFormatException and aborts the save
		// before commit().
		if(!spinnerWert.contains(".")) //Wert ohne Dezimalpunkt
		{
				//Konvertiert die durch den String dargestellte Zahl in eine Ganzzahl und konvertiert die Zahl in Millisekunden
			spinnerWertInteger = (Integer.valueOf(spinnerWert) * 60000);
			editor.putLong("setting_TIME", spinnerWertInteger);
		}
		else if(spinnerWert.contains("."))
				{		//Konvertiert die durch den String dargestellte Zahl in eine FLIEßKOMMAZAHL und konvertiert die Zahl in Millisekunden
						// A decimal entry is in minutes and becomes milliseconds, e.g. "0.5" gives
						// 0.5 * 60000 = 30000. The int cast cuts off any fraction of a
						// millisecond.
						spinnerWertFloat = Float.valueOf(spinnerWert) * 60000;
						//Konvertiert die FLIEßKOMMAZAHL nun in eine INTEGER ZAHL
						spinnerWertInteger = (int) spinnerWertFloat;
						//Speichert den Wert in den SharedPreferences			
						editor.putLong("setting_TIME", spinnerWertInteger);
				}
		
//Spinnerinhalte, die Werte von in String.xml verweilen, werden dem jeweiligen String übergeben	
		String[] timeItems_ON = getResources().getStringArray(R.array.SpinnerTimeWerte);
		spinnerWert_ON = timeItems_ON[spinnerTIME_ON.getSelectedItemPosition()];
		//Position des ausgewaehlten Wertes im Adapter ermitteln
		ArrayAdapter myAdap_ON = (ArrayAdapter) spinnerTIME_ON.getAdapter();
		spinnerWertPosition_ON = myAdap_ON.getPosition(spinnerWert_ON);//Übergeben des String "spinnerWert_ON".
		editor.putInt("setting_SpinnerTimeItem_ON", spinnerWertPosition_ON);
		
		if(spinnerWert_ON.contains(",")) //Dezimalkomma fuer die Umwandlung in eine Fliesskommazahl vorbereiten
		{
			spinnerWert_ON = spinnerWert_ON.replace(",", ".");	//Ersetzt das "," innerhalb von "spinnerWert_ON" durch einen Punkt
		}
		
		if(!spinnerWert_ON.contains(".")) //Wert ohne Dezimalpunkt
		{
				//Konvertiert die durch den String dargestellte Zahl in eine Ganzzahl und konvertiert die Zahl in Millisekunden
			spinnerWertInteger_ON = (Integer.valueOf(spinnerWert_ON) * 60000);
			editor.putLong("setting_TIME_ON", spinnerWertInteger_ON);
		}
		else if(spinnerWert_ON.contains("."))
				{		//Konvertiert die durch den String dargestellte Zahl in eine FLIEßKOMMAZAHL und konvertiert die Zahl in Millisekunden
						spinnerWertFloat_ON = Float.valueOf(spinnerWert_ON) * 60000;
						//Konvertiert die FLIEßKOMMAZAHL nun in eine INTEGER ZAHL
						spinnerWertInteger_ON = (int) spinnerWertFloat_ON;
						//Speichert den Wert in den SharedPreferences			
						editor.putLong("setting_TIME_ON", spinnerWertInteger_ON);
				}
		
//Spinnerinhalte, die Werte von in String.xml verweilen, werden dem jeweiligen String übergeben
		String[] prozentItems = getResources().getStringArray(R.array.SpinnerProzentWerte);
		spinnerProzentWert = prozentItems[spinnerPROZENT.getSelectedItemPosition()];
//Position des ausgewaehlten Wertes im Adapter ermitteln
		ArrayAdapter<String> myProzentAdap = (ArrayAdapter<String>) spinnerPROZENT.getAdapter();
		spinnerProzentWertPosition = myProzentAdap.getPosition(spinnerProzentWert);//Übergeben des String "spinnerProzentWert".
		editor.putInt("setting_SpinnerProzentItem", spinnerProzentWertPosition);
//Konvertiert die durch den String dargestellte Zahl in eine Ganzzahl 			
		spinnerProzentWertInteger = Integer.valueOf(spinnerProzentWert);
		editor.putInt("setting_PROZENT", spinnerProzentWertInteger);

//Die im Editor geaenderten Einstellungen in die SharedPreferences schreiben
		editor.commit();
		
//Startet den Service NEU und aktualisiert alle relevanten Daten		
		stopService(new Intent(this, BatteryWatchdogService.class));
		startService(new Intent(this, BatteryWatchdogService.class));						
		// finish() only schedules the close, so the toast below can still use this activity as its
		// context.
		this.finish(); //Beendet diese Activity
		Toast.makeText(this, 
				getResources().getString(R.string.settings_saved), 
				Toast.LENGTH_SHORT).show();
	}

}
