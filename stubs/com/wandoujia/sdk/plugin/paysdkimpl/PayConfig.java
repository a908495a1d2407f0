/* Stand-in for the Wandoujia SDK: its set-up, which only logs. */
package com.wandoujia.sdk.plugin.paysdkimpl;

import android.content.Context;
import android.util.Log;

public class PayConfig {
	public static void init(Context context, String appKeyId, String secretKey) {
		Log.i("Wandoujia", "PayConfig.init " + appKeyId);
	}
}
