/* Memory and network checks with their dialogs, the package installer, and pay results to Unity. */
package com.zalrilin.notice;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;
import com.zalrilin.sc3.wdj.R;

import java.io.File;

/**
 * One shared instance holds the context that CallInstallApp starts activities from; the static
 * checks take their own context and show their dialogs on it.
 */
public class MyUnityPluginHelper {
	// The least total memory that the game runs in.
	public static final long MIN_TOTAL_MEMORY = 512L * 1024 * 1024;

	private static MyUnityPluginHelper instance;
	private Context context;

	public static MyUnityPluginHelper GetInstance(Context context) {
		if (instance == null) {
			instance = new MyUnityPluginHelper();
		}
		// Each call swaps in the new context, so CallInstallApp uses the one given last.
		instance.context = context;
		return instance;
	}

	/**
	 * Shows at most one dialog and returns false at once, without waiting for the player's answer;
	 * total memory is checked before the low-memory flag.
	 */
	public static boolean IsCanOpen(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		// 512 MiB is 536,870,912 bytes; a 256 MiB device (268,435,456) gets the dialog with no
		// cancel button, whatever its free memory.
		if (info.totalMem < MIN_TOTAL_MEMORY) {
			ShowDialog(context, R.string.sc3_memory_title, R.string.sc3_memory_total_msg,
					R.string.sc3_memory_Total_bt_sure, null, 0);
			return false;
		}
		// Reached only with enough total memory; both buttons of this dialog just close it.
		if (info.lowMemory) {
			ShowDialog(context, R.string.sc3_memory_title, R.string.sc3_memory_unless_msg,
					R.string.sc3_memory_bt_sure, null, R.string.sc3_memory_bt_cancel);
			return false;
		}
		return true;
	}

	// A button without a listener only closes the dialog; cancel 0: no cancel button.
	private static void ShowDialog(Context context, int title, int msg, int sure,
			DialogInterface.OnClickListener onSure, int cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(msg).setPositiveButton(sure, onSure);
		if (cancel != 0) {
			builder.setNegativeButton(cancel, null);
		}
		builder.show();
	}

	public boolean IsConnected(final Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline.
		if (info != null && info.isConnected()) {
			return true;
		}
		ShowDialog(context, R.string.sc3_notice_net_title, R.string.sc3_notice_net_msg,
				R.string.sc3_notice_net_bt_sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses the context passed in, not the stored one.
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}, R.string.sc3_notice_net_bt_cancel);
		return false;
	}

	public void CallInstallApp(String fileName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(fileName)),
				"application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void OnPaySuccess(String callBackData) {
		UnityPlayer.UnitySendMessage("Login", "OnPaySuccess", callBackData);
	}

	public void OnPayError(String msg) {
		UnityPlayer.UnitySendMessage("Login", "OnPayError", msg);
	}
}
