package com.qualatec.securitypay.callback;

/**
 * 查询支付结果的回调（queryPayResult）
 */
public interface IPayResultCallback {
}
