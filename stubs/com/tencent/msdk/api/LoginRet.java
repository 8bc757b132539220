package com.tencent.msdk.api;

import java.util.Vector;

/**
 * Stand-in for MSDK's login result (not the real SDK): flag 0 is signed in.
 */
public class LoginRet {
	public int flag = -1;
	public String desc;
	public int platform;
	public String open_id;
	public String user_id;
	public String pf;
	public String pf_key;
	public Vector<TokenRet> token = new Vector<TokenRet>();

	public String getAccessToken() {
		for (TokenRet tokenRet : token) {
			if (tokenRet.type == 1 || tokenRet.type == 3) {
				return tokenRet.value;
			}
		}
		return null;
	}
}
