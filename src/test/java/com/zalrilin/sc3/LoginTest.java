/*
 * Runs Login under Robolectric with faked memory, network and account, and checks what it shows,
 * starts and sends to Unity. Each test launches a fresh Login through launch, which first sets the
 * memory that ActivityManager reports. Unity messages are read back from the log tag that the
 * UnityPlayer stub writes, after the main looper has run its queue. The Wandoujia stubs take the
 * account from system properties, which forgetAccount clears after each test.
 */
package com.zalrilin.sc3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zalrilin.notice.MyService;
import com.zalrilin.sc3.wdj.R;

import java.time.Duration;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Login launch(long totalMem, boolean lowMemory) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = totalMem;
		memory.lowMemory = lowMemory;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		return Robolectric.buildActivity(Login.class).setup().get();
	}

	private static List<String> unity() {
		shadowOf(Looper.getMainLooper()).idle();
		// idle runs the queued main-looper work first, so posted messages reach the log before it
		// is read.
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).toList();
	}

	private static Object dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@After
	public void forgetAccount() {
		// System properties outlive a test, so a uid left set would log in the next one.
		System.clearProperty("wandoujia.uid");
	}

	@Test
	public void startChecksMemoryBeforeStartingNoticeService() {
		// 256 MiB is under the 512 MiB floor; 1 GiB (1L << 30) is over it, so only the low-memory
		// flag stops the second launch.
		launch(256L << 20, false);
		assertEquals(app.getString(R.string.sc3_memory_total_msg), dialogMessage());
		launch(1L << 30, true);
		assertEquals(app.getString(R.string.sc3_memory_unless_msg), dialogMessage());
		// Neither refused launch started the notice service.
		assertNull(shadowOf(app).getNextStartedService());
		launch(1L << 30, false);
		assertEquals(new ComponentName(app, MyService.class), shadowOf(app).getNextStartedService().getComponent());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu(app);
		launch(1L << 30, false).onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void loginAndLogoutTellUnity() {
		Login login = launch(1L << 30, false);
		login.CallLogin();
		// With no uid the stub answers "login closed"; with uid 123 and no nick or token, the
		// success text is 123&null&null.
		System.setProperty("wandoujia.uid", "123");
		login.CallLogin();
		login.CallLogout();
		login.CallUserCenter();
		assertEquals(List.of("Login.OnLoginThirdPlatformError login closed", "Login.OnLoginThirdPlatformSccess 123&null&null",
				"ThirdPlatformLogin.OnSdkLogOut ", "ThirdPlatformLogin.OnSdkLogOut "), unity());
	}

	@Test
	public void offlineCallsShowNetworkDialogAndTellUnityNothing() {
		Login login = launch(1L << 30, false);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login.CallCheckConnect();
		assertEquals(app.getString(R.string.sc3_notice_net_msg), dialogMessage());
		login.CallLogin();
		login.CallLogout();
		assertEquals(List.of(), unity());
	}

	@Test
	public void payErrorReachesUnityAndMissingFieldStartsNothing() {
		Login login = launch(1L << 30, false);
		// The first order lacks desc and orderId, and the test expects no message from it; the
		// stub pay always answers with an error.
		login.CallPay("{\"money\":6,\"subject\":\"gem\"}");
		login.CallPay("{\"money\":6,\"subject\":\"gem\",\"desc\":\"60 gems\",\"orderId\":\"A1\"}");
		assertEquals(List.of("Login.OnPayError null&null&60 gems"), unity());
		assertEquals(" 支付失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeShowsAfterItsTimeAndCancelRemovesIt() {
		Login login = launch(1L << 30, false);
		// Robolectric only records the start request, so the service is created here to give the
		// notice calls an instance.
		Robolectric.buildService(MyService.class).create();
		login.CallSendNotice(5, "text", "title", 1, "x");
		login.CallSendNotice(5, "text2", "title2", 2, "y");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// At 4 s neither notice is due, so cancelling id 2 drops its request; 2 s more passes the
		// 5 s mark for id 1 only.
		login.CallCancelNotice("2");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("title", shadowOf(notices).getNotification(1).tickerText);
		assertEquals(1, shadowOf(notices).size());
		login.CallCancelNotice("1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notices).size());
	}

	@Test
	public void installAppStartsPackageInstallerOnTheFile() {
		Login login = launch(1L << 30, false);
		login.CallInstallApp("/sdcard/a.apk");
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals("file:///sdcard/a.apk", intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}
}
