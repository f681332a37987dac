/*
 * Holds one user's coin count as text, returned unchanged.
 */
package com.valronor.candycrushslots.utils;

public class User {

	private String coin;

	public User(String coin) {
		this.coin = coin;
	}

	public String getCoin() {
		return coin;
	}
}
