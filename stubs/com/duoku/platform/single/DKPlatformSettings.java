package com.duoku.platform.single;

/**
 * Stand-in for Baidu's SDK settings (not the real SDK).
 */
public class DKPlatformSettings {

	public enum SdkMode {
		SDK_BASIC, SDK_PAY
	}
}
