/*
 * Lets the user pick a quote interval in minutes on a seek bar, shows it as hours and minutes, and
 * stores it as a string in the "IS_CHECkED_TIME" preferences. When the user releases the thumb, it
 * commits the value, cancels the current MyAlarmService alarm and schedules a new inexact
 * repeating alarm at that interval, then restarts itself. MyReceiver reads the same stored value
 * to re-arm the alarm.
 */
package com.alvinex.arabicquotesxmin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class MainActivity extends Activity  implements View.OnTouchListener,View.OnClickListener{
	private SeekBar seekBar;
	private TextView textView;
	private int minuteProg=0;
	private int heurProg=0;
	private String progressByMin="0";
	/**
	 * Broadcast PendingIntent for MyAlarmService. It is rebuilt on each release so that
	 * stopAlarmManager cancels the alarm that matches it.
	 */
	private PendingIntent pendingIntent;
	private int minuteProg2=0;
	private int heurProg2=0;
	private String progressByMin2="0";
	public static final String IS_CHECkED_TIME_DOAA="";
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		seekBar=(SeekBar)findViewById(R.id.seekBar1);
		textView=(TextView)findViewById(R.id.textView1);
		
		final SharedPreferences preferences = getSharedPreferences("IS_CHECkED_TIME", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		
		// The value is stored as a string. When nothing has been saved yet, the default "1" puts
		// the bar at one minute.
		String checkedTime= preferences.getString(IS_CHECkED_TIME_DOAA, "1");
		seekBar.setProgress(Integer.parseInt(checkedTime));
		
		// Progress counts minutes, so 135 gives 2 h and 15 min, shown as "2 h15 min/24h".
		heurProg=(seekBar.getProgress())/60;
		minuteProg=(seekBar.getProgress())%60;
		progressByMin=heurProg+" h"+minuteProg+" min";
		textView.setText(progressByMin+"/24h");
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Holds the last value from onProgressChanged, starting from the seek bar's current
			// progress, so a touch and release without a move keeps the stored minutes.
			int progress = seekBar.getProgress();
            

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                
            	heurProg2=progress/60;
				
				minuteProg2=progress%60;
				
				progressByMin2=heurProg2+" h"+minuteProg2+" min";
				textView.setText(progressByMin2+"/24h");
				
            }
            
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			
				
			}

			

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
				
				// commit writes the value synchronously, so the read-back just below sees it
				// before the alarm is scheduled.
				editor.putString(IS_CHECkED_TIME_DOAA, String.valueOf(progress));
		        editor.commit();
		        
		        final String checkedTime= preferences.getString(IS_CHECkED_TIME_DOAA, "1");
		    	
		    	 Intent myIntent = new Intent(MainActivity.this, MyAlarmService.class);
				  pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, myIntent, 0 );
					
					
					AlarmManager alarmManager;
					alarmManager = (AlarmManager) getSystemService(MainActivity.this.ALARM_SERVICE);
					// Cancelling with an equal PendingIntent removes the earlier repeating alarm,
					// so only one schedule stays active.
					stopAlarmManager(alarmManager);
					
					
					
				    // Minutes become milliseconds, so 30 becomes 1,800,000. The first trigger time
				    // is now, so a quote fires right away.
				    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				    		(Long.parseLong(checkedTime))*60000,  pendingIntent);
				    
				    
				    
				    /*************for refresh activity**************/
				    Intent intent = getIntent();
		    	    // Restarting the activity runs onCreate again, which re-reads the stored value
		    	    // into the bar and the label.
		    	    finish();
		    	    startActivity(intent);
				
			}
        });
			
			

	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	public void stopAlarmManager(AlarmManager alarmMgr) {
		if(alarmMgr != null )
			alarmMgr.cancel(pendingIntent);
	}
	public void onClick(View v) {
		
	}
	
}
