/* Stand-in for the Wandoujia SDK: an order to pay, its amount in fen. */
package com.wandoujia.sdk.plugin.paydef;

public class WandouOrder {
	public String subject;
	public String desc;
	public Long money;
	public String out_trade_no;

	public WandouOrder(String subject, String desc, Long money) {
		this.subject = subject;
		this.desc = desc;
		this.money = money;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	@Override
	public String toString() {
		return subject + " " + desc + " " + money + " " + out_trade_no;
	}
}
