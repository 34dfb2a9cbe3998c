/*
 * Tests what the alarm does when it fires. The first test lets the main screen schedule the alarm,
 * sends the alarm's pending intent and idles the main looper so the broadcast is handled. It then
 * checks that the toast's saying is a whole <string> entry of the asset xml/citation-ar.xml and
 * that the toast shows at the top. It also checks that notification 0 carries that saying, its
 * icon, title, raw sound and auto-cancel flag, plus a tap intent to doaaActivity. The second test
 * calls LireXml directly for indices 0 to 115.
 */
package com.alvinex.arabicquotesxmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.SeekBar;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAlarmServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theAlarmShowsASayingAsToastAndNotification() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SeekBar seekBar = activity.findViewById(R.id.seekBar1);
		// A stop touch alone schedules the alarm at the bar's starting value.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		// send only queues the broadcast; idling the main looper runs it before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();

		String saying = ShadowToast.getTextOfLatestToast();
		try (InputStream in = app.getAssets().open("xml/citation-ar.xml")) {
			String file = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The surrounding tags ensure the saying is a complete entry, not just a fragment of
			// one.
			assertTrue(file.contains("<string>" + saying + "</string>"));
		}
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());

		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals(R.drawable.icon_citation, notification.icon);
		assertEquals("القولة و الحكمة", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(saying, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("android.resource://com.alvinex.arabicquotesxmin/" + R.raw.notify, notification.sound.toString());
		// Pins the generated id of the sound resource, so any change that renumbers it fails here.
		assertEquals(2130968576, R.raw.notify);
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(doaaActivity.class.getName(), tap.getComponent().getClassName());
		// The tap intent must carry the same saying under the "Doaa" extra for the opened screen
		// to show it.
		assertEquals(saying, tap.getStringExtra("Doaa"));
	}

	@Test
	public void everyIndexThePickCanGiveHoldsASaying() {
		MyAlarmService service = new MyAlarmService();
		for (int i = 0; i < 116; i++) {
			// trim makes a whitespace-only entry count as empty.
			assertFalse("saying " + i, service.LireXml(i, app).trim().isEmpty());
		}
	}
}
