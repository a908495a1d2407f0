/* Stand-in for the Wandoujia SDK's message texts: gives the message back. */
package com.wandoujia.wandoujiapaymentplugin.utils;

public class MSG {
	public static String trans(String msg) {
		return msg;
	}
}
