/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.h is the error of a failed load; a() is its message.
 */
package com.a.a;

public class h {

	private final String message;

	h(String message) {
		this.message = message;
	}

	public String a() {
		return message;
	}
}
