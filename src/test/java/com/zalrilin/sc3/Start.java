/*
 * The start example, doing the host's part under Robolectric: launches Login as Android would on a
 * device with a network and enough memory, creates the service it asked for, then makes the Unity
 * calls in -Dcalls (see README; one text for a call of one parameter) and prints what each led to.
 */
package com.zalrilin.sc3;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;

import com.zalrilin.notice.*;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2L << 30;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		ShadowLog.stream = System.out;
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(MyService.class, service).create();
		System.out.println("service started: " + service.getComponent());
		int toasts = 0;
		AlertDialog dialog = null;
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = (call.trim() + " ").split(" ", 2);
			System.out.println("> " + call.trim());
			if (parts[0].equals("Wait")) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(parts[1].trim())));
			}
			for (Method method : OnCallUnityInterface.class.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.getName().equals(parts[0])) {
					String[] texts = parts[1].trim().split(types.length == 1 ? "\n" : ",");
					Object[] args = new Object[types.length];
					for (int i = 0; i < args.length; i++) {
						args[i] = types[i] == int.class ? Integer.valueOf(texts[i]) : texts[i];
					}
					method.invoke(login, args);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			for (; toasts < ShadowToast.shownToastCount(); toasts = ShadowToast.shownToastCount()) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (dialog != (dialog = ShadowAlertDialog.getLatestAlertDialog())) {
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			}
			for (Notification notice : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
				System.out.println("notification shown: " + notice.tickerText);
			}
			for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
				System.out.println("activity started: " + started.toUri(0));
			}
		}
	}
}
