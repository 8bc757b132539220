package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

/**
 * Stand-in for the YYB pay SDK's callback (not the real SDK).
 */
public interface IUnipayServiceCallBackPro {
	void UnipayNeedLogin() throws RemoteException;

	void UnipayCallBack(UnipayResponse response) throws RemoteException;

	abstract class Stub implements IUnipayServiceCallBackPro {
	}
}
