/* Stand-in for the Wandoujia SDK's account service: the account comes from system properties. */
package com.wandoujia.sdk.plugin.paysdkimpl;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.sdk.plugin.paydef.LoginCallBack;
import com.wandoujia.sdk.plugin.paydef.User;
import com.wandoujia.sdk.plugin.paydef.WandouAccount;

public class WandouAccountImpl implements WandouAccount {
	static User player() {
		String uid = System.getProperty("wandoujia.uid");
		return new User(uid == null ? null : Long.valueOf(uid),
				System.getProperty("wandoujia.nick"), System.getProperty("wandoujia.token"));
	}

	@Override
	public void doLogin(Activity activity, LoginCallBack callBack) {
		User user = player();
		if (user.getUid() == null) {
			callBack.onError(-1, "login closed");
		} else {
			callBack.onSuccess(user, 0);
		}
	}

	@Override
	public void doLogout(Context context, LoginCallBack callBack) {
		callBack.onSuccess(null, 0);
	}
}
