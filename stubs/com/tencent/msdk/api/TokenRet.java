package com.tencent.msdk.api;

/**
 * Stand-in for an MSDK login token (not the real SDK): type 1 QQ access, 2 QQ pay, 3 WeChat access.
 */
public class TokenRet {
	public int type;
	public String value;
	public long expiration;

	public TokenRet(int type, String value, long expiration) {
		this.type = type;
		this.value = value;
		this.expiration = expiration;
	}
}
