/*
 * Carries the exit result code sent to the game.
 */
package com.qualatec.twOfflineSdk.bean;

public class ExitResultBean {
	public int code;
}
