/* Stand-in for the Wandoujia SDK: the answer to a login or logout. */
package com.wandoujia.sdk.plugin.paydef;

public interface LoginCallBack {
	void onSuccess(User user, int flag);

	void onError(int flag, String msg);
}
