/*
 * Bridges a Unity game to the Wandoujia account and payment SDK and to a local notification
 * service. Unity calls the Call* methods, and each one moves onto the UI thread, usually checks
 * connectivity through MyUnityPluginHelper, then starts an SDK login, logout or payment. SDK
 * callbacks come back through the On* methods. Login and logout results go to Unity through
 * UnityPlayer.UnitySendMessage as '&'-joined strings, while payment outcomes go to
 * MyUnityPluginHelper. The account and pay objects are built in the constructor and shared by
 * every call, and PayConfig.init runs in onCreate only when IsCanOpen allows it.
 */
package com.zalrilin.sc3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wandoujia.sdk.plugin.paydef.LoginCallBack;
import com.wandoujia.sdk.plugin.paydef.PayCallBack;
import com.wandoujia.sdk.plugin.paydef.User;
import com.wandoujia.sdk.plugin.paydef.WandouAccount;
import com.wandoujia.sdk.plugin.paydef.WandouOrder;
import com.wandoujia.sdk.plugin.paydef.WandouPay;
import com.wandoujia.sdk.plugin.paysdkimpl.PayConfig;
import com.wandoujia.sdk.plugin.paysdkimpl.WandouAccountImpl;
import com.wandoujia.sdk.plugin.paysdkimpl.WandouPayImpl;
import com.wandoujia.wandoujiapaymentplugin.utils.MSG;
import com.zalrilin.notice.MyService;
import com.zalrilin.notice.MyUnityPluginHelper;
import com.zalrilin.notice.OnCallUnityInterface;
import com.zalrilin.sc3.wdj.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends UnityPlayerActivity implements OnCallUnityInterface{

	final String appkey_id = "YOUR_APP_KEY_ID";
	final String secretkey = "YOUR_SECRET_KEY";
	private WandouAccount account;

	private static final String TAG = "StarCraft";
	private WandouPay wandoupay;
	private Context context;

	/**
	 * Creates the SDK account and pay objects once per activity instance, so every login, logout
	 * and payment made through this activity uses the same two objects.
	 */
	public Login() {
		account = new WandouAccountImpl();
		wandoupay = new WandouPayImpl();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// When IsCanOpen returns false, neither PayConfig.init nor the notification service runs,
		// and the activity still starts as a plain Unity player.
		if(MyUnityPluginHelper.IsCanOpen(this))
		{
			PayConfig.init(this, appkey_id, secretkey);
			
			//开启后台服务发送通知
			Intent serverIntent=new Intent(this,MyService.class);
			startService(serverIntent);
		}	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	@Override
	public void CallLogin() {
		// Login starts only on the UI thread and only when the helper reports a connection; with
		// no connection Unity gets no reply at all.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (MyUnityPluginHelper.GetInstance(context).IsConnected(context)) {
					OnLoginToServer();
				}
			}
		});
	}

	public void OnLoginToServer() {

		Log.i(TAG, "PaySdk init.");
		Log.w(TAG, "doLogin!");

		account.doLogin(this, new LoginCallBack() {

			@Override
			public void onSuccess(User user, int arg1) {
				Log.w("login", "success:+" + user);

				Long id = user.getUid();// 用户id
				String name = user.getNick();// 用户name
				String token = user.getToken();// token

				OnLoginSccessCallBack(id, name, token);

			}

			@Override
			public void onError(int flag, String msg) {
				// Only the log uses the translated message; Unity receives the raw msg.
				Log.e(TAG, MSG.trans(msg));
				OnLoginThirdPlatformError(msg);
			}
		});

	}

	@Override
	public void 	OnLoginThirdPlatformError(final String msg)
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UnityPlayer.UnitySendMessage("Login", "OnLoginThirdPlatformError", msg);
			}
		});
	}
	
	
	
	public void 	OnLoginSccessCallBack(final Long id,final String name,final String token)
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Joins the fields with '&' in the order uid, nick, token: uid 123, nick "abc" and
				// token "tk" give "123&abc&tk", and a null id becomes the text "null".
				String data=String.valueOf(id) + "&"+ name + "&" + token;
				UnityPlayer.UnitySendMessage("Login", "OnLoginThirdPlatformSccess", data);
			}
		});
	}
	
	@Override
	public void CallLogout() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(MyUnityPluginHelper.GetInstance(context).IsConnected(context))
				{
					account.doLogout(getApplicationContext(), new LoginCallBack() {
						
						@Override
						public void onSuccess(User arg0, int arg1) {
							OnLogoutSuccess();
						}
						
						// A failed logout sends nothing to Unity.
						@Override
						public void onError(int arg0, String arg1) {
							
						}
					});
				}
				
			}
		});
				
	}

	@Override
	public void CallUserCenter() {
		// The user-center request is handled as a logout, so connectivity is checked here and
		// again inside CallLogout.
		if (MyUnityPluginHelper.GetInstance(context).IsConnected(context)) {
			CallLogout();
		}
	}
	
	@Override
	public void OnLogoutSuccess() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Unlike login results, the logout notice goes to the Unity object
				// ThirdPlatformLogin rather than Login.
				UnityPlayer.UnitySendMessage("ThirdPlatformLogin", "OnSdkLogOut", "");
			}
		});
	}

	@Override
	public void OnCallPay(final String SendMessage) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A null message is ignored. A JSON string missing money, subject, desc or orderId
				// throws JSONException, which is only printed, so no payment starts and Unity is
				// not told.
				if(SendMessage!=null)
				{
					try {
						JSONObject jsonObject=new JSONObject(SendMessage);
						float money=(float)jsonObject.getDouble("money");
						String subject=jsonObject.getString("subject");
						String desc=jsonObject.getString("desc");
						String order=jsonObject.getString("orderId");
						callServerPay(money, subject, desc, order);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}


	// 调用豌豆荚支付
	public void callServerPay(float amount, String name, String desc,
			String scOrder) {
		Log.w(TAG, "doPayment!");
		
		// The cast to long drops any fraction, so money 6.9 becomes 6.
		Long Fen=(long)amount;
		WandouOrder order = new WandouOrder(name, desc, Fen);
		// Carries the game's own order id into the SDK order as out_trade_no.
		order.setOut_trade_no(scOrder);

		wandoupay.pay(Login.this, order, new PayCallBack() {
			@Override
			public void onSuccess(User user, WandouOrder order) {
				Log.w("DemoPay","onSuccess:"+ order);
				ShowToast( " 支付成功！");
				// Success and failure build the same nick&uid&desc string and differ only in the
				// toast text and in which helper method receives the string.
				String callBackData=user.getNick()+"&"+user.getUid()+"&"+order.desc;
				OnPaySuccess(callBackData);
			}

			@Override
			public void onError(User user, WandouOrder order) {
				Log.w("DemoPay","onError:"+ order);
				ShowToast( " 支付失败！");
				String callBackData=user.getNick()+"&"+user.getUid()+"&"+order.desc;
				OnPayError(callBackData);
				
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "start onDestroy~~~" + Build.VERSION.RELEASE);
	}

	
	public void ShowToast(final String msg)
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	
	}
	
	@Override
	public void CallPay(final String SendMessage) {
		// The runnable calls OnCallPay, which posts a second runnable, so the payment starts one
		// UI-loop turn after this one runs.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				OnCallPay(SendMessage);
				
			}
		});
		
		MyUnityPluginHelper.GetInstance(context).IsConnected(context);
		
	}
	@Override
	public void OnLogoutError() {
		
	}
	@Override
	public void CallSendNotice(final int timeSpan, 
			final String noticeText, 
			final String titleText, 
			final int noticeId, 
			final String other) {
		Log.i("CallSendNotice", 
			"timeSpan=" + timeSpan +
			" noticeText=" + noticeText + 
			" titleText=" + titleText + 
			" noticeId=" + noticeId + 
			" other=" + other);
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// When MyService.getInstance() returns null, the notification request is dropped
				// without any error.
				if(MyService.getInstance()!=null){
					MyService.getInstance().SendNotification
					(timeSpan, noticeText, titleText, noticeId, other);
				}
			}
		});
	}
	@Override
	public void CallCancelNotice(final String noticeId) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(MyService.getInstance()!=null){
					MyService.getInstance().CancelNotification(noticeId);
				}
			}
		});
	}
	@Override
	public void CallInstallApp(String fileName) {
		MyUnityPluginHelper.GetInstance(context).CallInstallApp(fileName);
	}
	
	@Override 
	protected void onResume() { 
		// Connectivity is checked on every resume, before the Unity player itself resumes.
		MyUnityPluginHelper.GetInstance(this).IsConnected(context);
		super.onResume(); 
	}

	@Override
	public void CallCheckConnect() {
		MyUnityPluginHelper.GetInstance(this).IsConnected(context);
	}
	@Override
	public void OnCallUserCenter() {
		
	}
	@Override
	public void OnCallLogout() {
		
	}
	@Override
	public void OnCallLogin() {
		
	}
	@Override
	public void OnLoginSccessCallBack(String resultType) {
		
	}
	@Override
	public void ShowFloatView(boolean isShow) {
		
	}
	@Override
	public void OnPaySuccess(String callBackData) {
		MyUnityPluginHelper.GetInstance(context).OnPaySuccess(callBackData);
	}
	@Override
	public void OnPayError(String msg) {
		MyUnityPluginHelper.GetInstance(context).OnPayError(msg);
	}
	@Override
	public boolean IsConnected(Context context) {
		// This override always returns false; every connectivity check in this class goes through
		// MyUnityPluginHelper instead.
		return false;
	}

}
