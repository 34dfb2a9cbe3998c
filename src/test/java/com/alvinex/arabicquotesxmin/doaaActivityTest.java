/*
 * Tests the saying screen as opened from a notification. The helper sends a broadcast straight to
 * MyAlarmService, idles the looper, takes the content intent of notification 0 and builds
 * doaaActivity from it. One test checks that the text view shows the "Doaa" extra. The other
 * clicks the share button and checks for a chooser wrapping an image/png ACTION_SEND with the
 * saying as text, a fixed subject and a stream URI.
 */
package com.alvinex.arabicquotesxmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class doaaActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the screen from the tap intent of the notification that an alarm posts. */
	private doaaActivity openFromNotification() {
		// An explicit intent to the receiver posts a notification without scheduling an alarm
		// first.
		app.sendBroadcast(new Intent(app, MyAlarmService.class));
		shadowOf(Looper.getMainLooper()).idle();
		Intent tap = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).contentIntent)
				.getSavedIntent();
		return Robolectric.buildActivity(doaaActivity.class, tap).setup().get();
	}

	@Test
	public void showsTheSayingOfTheNotification() {
		doaaActivity activity = openFromNotification();
		String saying = activity.getIntent().getStringExtra("Doaa");
		// A non-empty saying keeps the next equality check from passing on two empty strings.
		assertFalse(saying.isEmpty());
		assertEquals(saying, ((TextView) activity.findViewById(R.id.text_Doaa)).getText().toString());
	}

	@Test
	public void sharesTheSayingAsAnImage() {
		doaaActivity activity = openFromNotification();
		String saying = activity.getIntent().getStringExtra("Doaa");
		activity.findViewById(R.id.partagedoaa).performClick();

		// The activity starts the chooser, so the send intent is reached through the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertEquals(saying, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("شارك اصدقائك القولة و الحكمة", share.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// Only the URI's presence is checked, not the image it points to.
		assertNotNull(image);
	}
}
