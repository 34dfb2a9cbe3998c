/*
 * Tests that a boot broadcast reschedules the alarm from the stored minutes. It seeds "5", sends
 * BOOT_COMPLETED, idles the main looper and checks for an RTC_WAKEUP alarm of 5 × 60000 = 300,000
 * ms aimed at MyAlarmService.
 */
package com.alvinex.arabicquotesxmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
	@Test
	public void bootSetsTheRepeatingAlarmFromTheStoredMinutes() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("IS_CHECkED_TIME", 0).edit().putString("", "5").commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is only queued until the main looper is idled, so without this no alarm
		// would be scheduled yet.
		shadowOf(Looper.getMainLooper()).idle();

		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(5 * 60000L, alarm.getIntervalMs());
		assertEquals(MyAlarmService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
