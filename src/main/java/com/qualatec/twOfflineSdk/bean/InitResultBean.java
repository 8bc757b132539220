/*
 * Carries the init result code sent to the game.
 */
package com.qualatec.twOfflineSdk.bean;

public class InitResultBean {
	public int code;
}
