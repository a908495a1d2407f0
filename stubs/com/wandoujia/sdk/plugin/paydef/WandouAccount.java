/* Stand-in for the Wandoujia SDK: the account service. */
package com.wandoujia.sdk.plugin.paydef;

import android.app.Activity;
import android.content.Context;

public interface WandouAccount {
	void doLogin(Activity activity, LoginCallBack callBack);

	void doLogout(Context context, LoginCallBack callBack);
}
