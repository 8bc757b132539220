/*
 * Posts form-encoded params on a background thread to the server URL from the SDK settings plus a
 * path chosen by the request code. The reply text is passed to a TwCallback on the main thread.
 * Any exception or non-200 status yields null, so the callback must handle null.
 */
package com.qualatec.securitypay.common;

import android.os.AsyncTask;

import com.qualatec.securitypay.InitPayService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器 POST 参数，请求码决定路径：10 注册，11 存档，12 读档，13 会话校验，15 兑换码；
 * 在主线程把返回内容（失败为 null）交给回调
 */
public class HttpAsyncTask extends AsyncTask<Integer, Void, String> {
	private TwCallback callback;
	private HashMap<String, String> params;

	public HttpAsyncTask(TwCallback callback, HashMap<String, String> params) {
		this.callback = callback;
		this.params = params;
	}

	private static String getPath(int requestCode) {
		switch (requestCode) {
		case 10:
			return "register";
		case 11:
			return "save";
		case 12:
			return "load";
		case 13:
			return "checkSession";
		case 15:
			return "redeem";
		default:
			return null;
		}
	}

	@Override
	protected String doInBackground(Integer... requestCodes) {
		try {
			// The server URL is joined directly to the path, so it must end with the path
			// separator. Only the first request code is used.
			URL url = new URL(InitPayService.getInstance().twOfflineSetting.getServerUrl() + getPath(requestCodes[0]));
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
				// Null values are sent as empty. For example, {name: "a b", pwd: null} becomes
				// name=a+b&pwd=, with pairs in HashMap iteration order.
				body.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Connecting and reading each time out after 10 seconds. A timeout surfaces as an
			// exception and so as a null result.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				response.write(buffer, 0, n);
			}
			in.close();
			// The whole body is buffered before decoding, so multi-byte UTF-8 characters split
			// across reads still decode correctly.
			return response.toString("UTF-8");
		} catch (Exception e) {
			System.out.println("request " + requestCodes[0] + " failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread after doInBackground. The result is null on failure.
		callback.responseData(result);
	}
}
