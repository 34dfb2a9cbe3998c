/*
 * Tests the interval screen under Robolectric by launching MainActivity from the manifest's
 * launcher intent. Each test drives the seek bar's listener by hand, then reads back the label,
 * the "IS_CHECkED_TIME" preferences and the next scheduled alarm. Moving the bar to 135 minutes
 * must store "135" and set a repeating 135-minute alarm aimed at MyAlarmService. It must also
 * finish the screen and start a new one that shows the stored value. A touch with no move must
 * leave a seeded value and its alarm unchanged.
 */
package com.alvinex.arabicquotesxmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the screen from the launcher intent that the manifest declares. */
	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checking the launcher component first makes a manifest that launches another screen fail
		// here, not later in a confusing label check.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static String label(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	private String storedMinutes() {
		// Reads the same file and key that the seeded test writes; returns null when nothing has
		// been stored.
		return app.getSharedPreferences("IS_CHECkED_TIME", 0).getString("", null);
	}

	private ScheduledAlarm alarm() {
		// Returns null when no alarm is scheduled, so a missing alarm fails the tests as a
		// NullPointerException.
		return shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
	}

	@Test
	public void settingTheIntervalStoresItSetsTheAlarmAndRestarts() {
		MainActivity activity = launch();
		assertEquals("0 h1 min/24h", label(activity));
		SeekBar seekBar = activity.findViewById(R.id.seekBar1);
		// 1440 is the minutes in 24 hours, so the bar ranges over one day.
		assertEquals(1440, seekBar.getMax());

		// setProgress fires only onProgressChanged, so the start and stop touch callbacks are
		// called by hand around it.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekBar);
		seekBar.setProgress(135);
		// 135 minutes is 135 / 60 = 2 hours and 135 % 60 = 15 minutes.
		assertEquals("2 h15 min/24h", label(activity));
		listener.onStopTrackingTouch(seekBar);

		assertEquals("135", storedMinutes());
		ScheduledAlarm alarm = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 135 × 60000 = 8,100,000 ms; the L keeps the product a long.
		assertEquals(135 * 60000L, alarm.getIntervalMs());
		assertEquals(MyAlarmService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The finished screen starts a fresh instance, and building it from that intent shows the
		// label is read back from storage.
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals("2 h15 min/24h", label(Robolectric.buildActivity(MainActivity.class, restart).setup().get()));
	}

	@Test
	public void touchingWithoutMovingKeepsTheStoredMinutes() {
		// commit writes synchronously, so the value is present before the screen reads it.
		app.getSharedPreferences("IS_CHECkED_TIME", 0).edit().putString("", "135").commit();
		MainActivity activity = launch();
		assertEquals("2 h15 min/24h", label(activity));
		SeekBar seekBar = activity.findViewById(R.id.seekBar1);

		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekBar);
		// With no setProgress between the calls, the bar stays at the seeded 135.
		listener.onStopTrackingTouch(seekBar);

		assertEquals("135", storedMinutes());
		assertEquals(135 * 60000L, alarm().getIntervalMs());
	}
}
