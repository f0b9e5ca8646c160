/*
 * Shows the help layout and, like the main screen, hides its own action-bar row on API level 11
 * and later.
 */
package de.calvetec.watchdog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class BatteryWatchdogHelp extends Activity {
	
	private LinearLayout llActionBarHelp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		llActionBarHelp = (LinearLayout) findViewById(R.id.LinearLayoutACTIONBAR_HELP);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			llActionBarHelp.setVisibility(View.GONE);
		}
		
	}
}
