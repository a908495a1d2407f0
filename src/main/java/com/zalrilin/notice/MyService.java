/* The background service that posts the game's notices, each after its delay; a tap opens the game. */
package com.zalrilin.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalrilin.sc3.wdj.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests wait on a handler tied to the looper of the thread that builds the service; callers
 * reach it through getInstance, since onBind gives null.
 */
public class MyService extends Service {
	/**
	 * Null before onCreate and after onDestroy.
	 */
	private static MyService instance;
	private final Handler handler = new Handler();
	// Requests still waiting, one per notice id.
	private final Map<String, Runnable> pending = new HashMap<>();

	public static MyService getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onDestroy() {
		// Drops every request that is not yet due.
		handler.removeCallbacksAndMessages(null);
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void SendNotification(int timeSpan, final String noticeText, final String titleText,
			final int noticeId, final String other) {
		final String id = String.valueOf(noticeId);
		Runnable post = new Runnable() {

			@Override
			public void run() {
				pending.remove(id);
				Notify(noticeText, titleText, noticeId, other);
			}
		};
		// put returns the earlier request for this id, which is taken off the handler, so two
		// sends for id 1 give one notice, from the later send.
		handler.removeCallbacks(pending.put(id, post));
		// Seconds to ms: 5 gives 5000; 1000L keeps the product long, so a large span does not
		// overflow int.
		handler.postDelayed(post, timeSpan * 1000L);
	}

	private void Notify(String noticeText, String titleText, int noticeId, String other) {
		RemoteViews content = new RemoteViews(getPackageName(), R.layout.sc3_notice_layout);
		content.setImageViewResource(R.id.sc3_notice_image, R.drawable.app_icon);
		content.setTextViewText(R.id.sc3_notice_title, titleText);
		content.setTextViewText(R.id.sc3_notice_text, noticeText);
		RemoteViews ticker = new RemoteViews(getPackageName(), R.layout.sc3_ticker_layout);
		ticker.setImageViewResource(R.id.sc3_ticker_image, R.drawable.app_icon);
		ticker.setTextViewText(R.id.sc3_ticker_title, titleText);
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName())
				.putExtra("other", other);
		// The request code noticeId keeps one PendingIntent per id, and FLAG_UPDATE_CURRENT puts
		// the newest other extra into it; notify with an id already shown replaces that notice.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.app_icon).setContent(content).setTicker(titleText, ticker)
				.setAutoCancel(true).setContentIntent(PendingIntent.getActivity(this, noticeId,
						intent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(noticeId, notification);
	}

	/**
	 * noticeId must be decimal text such as "2"; the pending request is dropped before parseInt,
	 * which throws on any other text.
	 */
	public void CancelNotification(String noticeId) {
		handler.removeCallbacks(pending.remove(noticeId));
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancel(Integer.parseInt(noticeId));
	}
}
