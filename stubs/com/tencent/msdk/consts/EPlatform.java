package com.tencent.msdk.consts;

/**
 * Stand-in for MSDK's login platforms (not the real SDK).
 */
public enum EPlatform {
	ePlatform_None(0), ePlatform_Weixin(1), ePlatform_QQ(2);

	private final int value;

	EPlatform(int value) {
		this.value = value;
	}

	public static EPlatform getEnum(int value) {
		for (EPlatform platform : values()) {
			if (platform.value == value) {
				return platform;
			}
		}
		return ePlatform_None;
	}
}
