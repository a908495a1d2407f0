/* Stand-in for the Wandoujia SDK: the billing service. */
package com.wandoujia.sdk.plugin.paydef;

import android.app.Activity;

public interface WandouPay {
	void pay(Activity activity, WandouOrder order, PayCallBack callBack);
}
