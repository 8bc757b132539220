/*
 * Wraps the Duoku/Baidu single-player platform SDK behind static calls for application setup,
 * activity init, payment, exit and pause/resume statistics. init stores the activity and callback
 * in static fields. When the SDK's init response carries function code 5001, it triggers initAds,
 * which reports success through that callback. initAds and BaiDuPay both read the stored activity,
 * so init must run first. Payment results arrive asynchronously and are turned into numeric
 * messages posted to the handler of the latest BaiDuPay call; a success also stores the order
 * locally. Exit and application setup first check that the SDK class can be loaded.
 */
package com.qualatec.securitypay.bdpx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.json.JSONObject;

public class BaiduManager {

    /**
     * Replaced by each BaiDuPay call and read only when the payment response arrives, so every
     * response is reported to the handler of the most recent call.
     */
    public static Handler mHandler;

    /**
     * Set by init; initAds reports through this callback, and the activity below is the context
     * for initAds, BaiDuPay and its response handling.
     */
    public static BaiDuSdkCallBack mBaiDuSdkCallBack;
    public static Activity mContext;

    /**
     * 百度初始化，开启支付时为SDK_PAY，否则为SDK_BASIC
     *
     * @param activity
     * @param isPayOpened
     * @param baiDuSdkCallBack
     */
    public static void init(final Activity activity, boolean isPayOpened, BaiDuSdkCallBack baiDuSdkCallBack) {
        mBaiDuSdkCallBack = baiDuSdkCallBack;
        mContext = activity;
        System.out.println("do baidu init");

        try {

            DKPlatformSettings.SdkMode mode;
            if (isPayOpened) {
                mode = DKPlatformSettings.SdkMode.SDK_PAY;
            } else {
                mode = DKPlatformSettings.SdkMode.SDK_BASIC;
            }
            System.out.println("do bd init " + mode.name());
            // Screen orientation is taken from the activity. Only a response whose function_code
            // is 5001 goes on to initAds; any other code, or unparsable JSON, stops here without
            // calling mBaiDuSdkCallBack.
            DKPlatform.getInstance().init(activity, MobileUtil.isLandScape(activity), mode, null, null, new IDKSDKCallBack() {
                @Override
                public void onResponse(String arg0) {
                    Log.d("GameMainActivity", arg0);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(arg0);
                        // 5001: 初始化完成
                        if (jsonObject.getInt("function_code") == 5001) {
                            initAds();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("baidu Init faid----");
        }

    }

    /**
     * 初始化完成，调用百度SDK
     */
    public static void initAds() {

        // Calls Init(true) for whatever response arrives, without reading result; this class never
        // sends Init(false).
        DKPlatform.getInstance().bdgameInit(mContext, new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                System.out.println("初始化完成了----");
                mBaiDuSdkCallBack.Init(true);
                Log.d("BaiduPayer", "bggameInit success");
            }
        });

    }

    /**
     * Opens the SDK pay screen for one item and maps the asynchronous status to handler messages:
     * 9999 for 3010, 1000 for 3011, 2000 for 3012 and 3014, and 3001 for 3013, 3015, unknown
     * statuses and any exception. orderNum is only logged.
     */
    public static void BaiDuPay(String chargingID, String price, String goodsName, Handler handler, String orderNum) {
        mHandler = handler;
        System.out.println("chargingID-" + chargingID + ",price" + price + ",goodsName-" + goodsName + ",orderNum-" + orderNum);
        // 商品chargingID，goodsName，price
        GamePropsInfo propsThird = new GamePropsInfo(chargingID, price, goodsName, "");

        try {
            DKPlatform.getInstance().invokePayCenterActivity(mContext, propsThird, null, null, null, null, new IDKSDKCallBack() {
                @Override
                public void onResponse(String result) {
                    Log.d("GamePropsActivity", result);
                    JSONObject jo;
                    try {
                        jo = new JSONObject(result);
                        int statusCode = jo.getInt("function_status_code");
                        // bd_order_id is saved under payment_orderid before the price is
                        // converted, so it is kept even if that conversion later throws.
                        if (statusCode == 3010) {
                            String mOrderId = null;
                            String mOrderStatus = null;
                            String mOrderProductId = null;
                            String mOrderChannel = null;
                            String mOrderPrice = null;
                            String mOrderOriginal = null;
                            if (jo.has("bd_order_id")) {
                                mOrderId = jo.getString("bd_order_id");
                                SharedUtil.getInstance(mContext).saveString("payment_orderid", mOrderId);
                            }
                            if (jo.has("bd_order_status")) {
                                mOrderStatus = jo.getString("bd_order_status");
                            }
                            if (jo.has("bd_order_product_id")) {
                                mOrderProductId = jo.getString("bd_order_product_id");
                            }
                            if (jo.has("bd_order_pay_channel")) {
                                mOrderChannel = jo.getString("bd_order_pay_channel");
                            }
                            if (jo.has("bd_order_price")) {
                                mOrderPrice = jo.getString("bd_order_price");
                            }

                            if (jo.has("bd_order_price_original")) {
                                mOrderOriginal = jo.getString("bd_order_price_original");
                            }
                            int morderPrice;
                            // The recorded amount is ten times the original price, falling back to
                            // bd_order_price when the original is missing or empty: original "6"
                            // gives 60, and original "" with price "5" gives 50. If both are
                            // absent, Integer.valueOf(null) throws and the catch below reports
                            // 3001 instead of success.
                            if ("".equals(mOrderOriginal) || mOrderOriginal == null) {
                                morderPrice = Integer.valueOf(mOrderPrice);
                                morderPrice = morderPrice * 10;
                            } else {
                                morderPrice = Integer.valueOf(mOrderOriginal);
                                morderPrice = morderPrice * 10;
                            }
                            String type = "1";
                            // Writes product id, raw price, type "1" and the scaled amount through
                            // DemoDBDao before the success message is sent.
                            DemoRecordData demoRecordData = new DemoRecordData(mOrderProductId, mOrderPrice, type, String.valueOf(morderPrice));
                            DemoDBDao.getInstance(mContext).updateRechargeRecord(demoRecordData);
                            System.out.println("paySuccess----morderId---" + mOrderId + "---orderPrice---" + mOrderPrice);
                            RequestHelper.sendMessage(mHandler, 9999, Resource.getString(mContext, "tw_paying_success"));
                        } else if (statusCode == 3015) {
                            System.out.println("用户透传数据不合法-----");
                            RequestHelper.sendMessage(mHandler, 3001, Resource.getString(mContext, "tw_paying_other"));
                        } else if (statusCode == 3014) {
                            System.out.println("Cancel pay------");
                            RequestHelper.sendMessage(mHandler, 2000, Resource.getString(mContext, "tw_alipay_paying"));
                        } else if (statusCode == 3011) {
                            // A failed payment can still carry an order id, which overwrites the
                            // same payment_orderid key that a success uses.
                            if (jo.has("bd_order_id")) {
                                SharedUtil.getInstance(mContext).saveString("payment_orderid", jo.getString("bd_order_id"));
                            }
                            System.out.println("Pay Faild-------------");
                            RequestHelper.sendMessage(mHandler, 1000, Resource.getString(mContext, "tw_paying_failed"));

                        } else if (statusCode == 3013) {
                            System.out.println("pay Excption-----");
                            RequestHelper.sendMessage(mHandler, 3001, Resource.getString(mContext, "tw_paying_other"));
                        } else if (statusCode == 3012) {
                            System.out.println("Pay Cancel---------");
                            RequestHelper.sendMessage(mHandler, 2000, Resource.getString(mContext, "tw_alipay_paying"));
                        } else {
                            System.out.println("未知情况-------------");
                            RequestHelper.sendMessage(mHandler, 3001, Resource.getString(mContext, "tw_paying_other"));
                        }

                    } catch (Exception e) {
                        // JSON and number-format errors from the response land here.
                        e.printStackTrace();
                        System.out.println("pay 异常--------");
                        RequestHelper.sendMessage(mHandler, 3001, Resource.getString(mContext, "tw_paying_other"));

                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while opening the pay screen itself.
            System.out.println("pay 异常--------");
            RequestHelper.sendMessage(mHandler, 3001, Resource.getString(mContext, "tw_paying_other"));
        }
    }


    public static void baiduExit(final Activity context, TwOfflineCallback callback) {
        try {
            // Class.forName throws if the Duoku class is not on the classpath. The empty catch
            // then swallows the exception and the callback is never invoked, so a missing SDK
            // produces no exit result.
            final Class<?> cs = Class.forName("com.duoku.platform.single.DKPlatform");
            if (cs != null) {
                DKPlatform.getInstance().bdgameExit(context, new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String arg0) {
                        ExitResultBean exitResultBean;
                        // Any response finishes the activity and reports code 5000 as event 4, the
                        // same result TwOnlinecallBack sends for a confirmed exit.
                        context.finish();
                        exitResultBean = new ExitResultBean();
                        exitResultBean.code = 5000;
                        callback.onResponse(4, Tools.ToJson(exitResultBean));

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pauses SDK statistics; onResume resumes them, so the two belong at matching lifecycle
     * points.
     */
    public static void onPause(Context context) {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(context);
    }

    public static void onResume(Context context) {
        DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
    }

    /**
     * 关闭百度悬浮窗
     */
    public static void stopSuspenstionService(Context context) {
        DKPlatform.getInstance().stopSuspenstionService(context);
    }

    public static void doInit(Application application) {
        try {
            // Same class probe as baiduExit: if the SDK is absent, application-level setup is
            // skipped without any signal.
            final Class<?> cs = Class.forName("com.duoku.platform.single.DKPlatform");
            if (cs != null) {
                DKPlatform.getInstance().invokeBDInitApplication(application);
            }
        } catch (Exception e) {
        }
    }
}
