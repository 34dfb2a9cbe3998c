/*
 * Re-arms the repeating quote alarm each time this receiver gets a broadcast. It reads the
 * interval in minutes from the same preferences file MainActivity writes, defaults to one minute,
 * and fires MyAlarmService once right away.
 */
package com.alvinex.arabicquotesxmin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MyReceiver extends BroadcastReceiver {
	 
		
	
		public static final String IS_CHECkED_TIME_DOAA="";
		
	@Override
	public void onReceive(Context context, Intent intent) {
		
		PendingIntent pendingIntent;
		
		SharedPreferences preferences = context.getSharedPreferences("IS_CHECkED_TIME", Context.MODE_PRIVATE);
		
		String checkedTime= preferences.getString(IS_CHECkED_TIME_DOAA, "1");
		Intent myIntent = new Intent(context, MyAlarmService.class);
		  // It uses the same request code and target as MainActivity, so setting the alarm
		  // replaces that schedule rather than adding a second one.
		  pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0 );
			
			
		
			AlarmManager alarmManager;
			
			alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
			
			
		    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
		    		(Long.parseLong(checkedTime))*60000,  pendingIntent);
		
		
		
	}

}
