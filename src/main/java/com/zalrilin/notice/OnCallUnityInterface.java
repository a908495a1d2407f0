/* The calls that the game's Unity scripts make, and the answers. */
package com.zalrilin.notice;

import android.content.Context;

/**
 * Start looks these methods up by name and invokes them on Login, parsing text for int parameters
 * and passing a String for any other, so a rename or a type change alters what that example can
 * call.
 */
public interface OnCallUnityInterface {
	void CallLogin();
	void OnLoginThirdPlatformError(String msg);
	void CallLogout();
	void CallUserCenter();
	void OnLogoutSuccess();
	void OnCallPay(String SendMessage);
	void CallPay(String SendMessage);
	void OnLogoutError();
	void CallSendNotice(int timeSpan, String noticeText, String titleText, int noticeId, String other);
	void CallCancelNotice(String noticeId);
	void CallInstallApp(String fileName);
	void CallCheckConnect();
	void OnCallUserCenter();
	void OnCallLogout();
	void OnCallLogin();
	void OnLoginSccessCallBack(String resultType);
	void ShowFloatView(boolean isShow);
	void OnPaySuccess(String callBackData);
	void OnPayError(String msg);
	boolean IsConnected(Context context);
}
