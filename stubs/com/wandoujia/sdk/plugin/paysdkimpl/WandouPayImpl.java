/* Stand-in for the Wandoujia SDK's billing service: it always answers unpaid. */
package com.wandoujia.sdk.plugin.paysdkimpl;

import android.app.Activity;

import com.wandoujia.sdk.plugin.paydef.PayCallBack;
import com.wandoujia.sdk.plugin.paydef.WandouOrder;
import com.wandoujia.sdk.plugin.paydef.WandouPay;

public class WandouPayImpl implements WandouPay {
	@Override
	public void pay(Activity activity, WandouOrder order, PayCallBack callBack) {
		callBack.onError(WandouAccountImpl.player(), order);
	}
}
