/* Stand-in for the Wandoujia SDK: the answer to a payment. */
package com.wandoujia.sdk.plugin.paydef;

public interface PayCallBack {
	void onSuccess(User user, WandouOrder order);

	void onError(User user, WandouOrder order);
}
