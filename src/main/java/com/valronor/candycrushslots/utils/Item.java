/*
 * Holds the four display strings of one purchase pack (price, credit, bonus and total), fixed at
 * construction and only read back.
 */
package com.valronor.candycrushslots.utils;

public class Item {

	private String price, credit, bonus, total;

	public Item(String price, String credit, String bonus, String total) {
		this.price = price;
		this.credit = credit;
		this.bonus = bonus;
		this.total = total;
	}

	public String getPrice() {
		return price;
	}

	public String getCredit() {
		return credit;
	}

	public String getBonus() {
		return bonus;
	}

	public String getTotal() {
		return total;
	}
}
