package com.qualatec.server;

import com.google.gson.Gson;
import com.qualatec.sdk.util.Des;
import com.qualatec.securitypay.util.DesUtil;
import com.qualatec.twOfflineSdk.bean.CacheModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server (not the real server), on a port of this machine. Paths:
 * register (a new user id and token, DES-encrypted in a ReturnObject), save (keeps the 3DES data
 * under its key), load (the kept value 3DES-encrypted, empty when none), checkSession (0000 for a
 * session it issued, else 0001) and redeem (the codes given at its start: 0000 the first time,
 * 0052 after, 0051 unknown).
 * Run: java -cp CLASSPATH com.qualatec.server.TwServer PORT [REDEEM_CODE ...]
 */
public class TwServer implements HttpHandler {
	private static final String STORAGE_KEY = "REPLACE_WITH_3DES_KEY";
	private final HttpServer server;
	private final Map<String, String> saves = new ConcurrentHashMap<String, String>();
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final Map<String, Boolean> redeemCodes = new ConcurrentHashMap<String, Boolean>();

	public TwServer(int port, String... codes) throws Exception {
		for (String code : codes) {
			redeemCodes.put(code, false);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		System.out.println("[server stand-in] listening on port " + getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		String[] codes = new String[args.length - 1];
		System.arraycopy(args, 1, codes, 0, codes.length);
		new TwServer(Integer.parseInt(args[0]), codes);
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String answer = answer(path.substring(path.lastIndexOf('/') + 1), readForm(exchange.getRequestBody()));
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			System.out.println("[server stand-in] bad request: " + e);
			try {
				exchange.sendResponseHeaders(400, -1);
			} catch (Exception ignored) {
			}
		}
		exchange.close();
	}

	private String answer(String path, Map<String, String> params) throws Exception {
		Map<String, String> answer = new HashMap<String, String>();
		if (path.equals("register")) {
			Des.decrypt(params.get("registerInfo"));
			String userId = String.valueOf(100000 + sessions.size());
			String token = UUID.randomUUID().toString();
			sessions.put(userId, token);
			Map<String, String> user = new HashMap<String, String>();
			user.put("userId", userId);
			user.put("userNick", "player" + userId);
			user.put("token", token);
			answer.put("resultCode", "0000");
			answer.put("content", Des.encrypt(new Gson().toJson(user)));
		} else if (path.equals("save")) {
			CacheModel model = new Gson().fromJson(DesUtil.decrypt3des(params.get("data"), STORAGE_KEY), CacheModel.class);
			saves.put(model.getKey(), model.getData());
			answer.put("code", "0000");
			answer.put("content", "");
		} else if (path.equals("load")) {
			String value = saves.get(params.get("key"));
			answer.put("code", "0000");
			answer.put("content", value == null ? "" : DesUtil.encrypt3des(value, STORAGE_KEY));
		} else if (path.equals("checkSession")) {
			String token = sessions.get(String.valueOf(params.get("userId")));
			answer.put("resultCode", token != null && token.equals(params.get("sessionCheckId")) ? "0000" : "0001");
		} else if (path.equals("redeem")) {
			String code = params.get("activityCode");
			Boolean used = code == null ? null : redeemCodes.get(code);
			answer.put("resultCode", used == null ? "0051" : used ? "0052" : "0000");
			answer.put("activityCode", code);
			if (used != null) {
				redeemCodes.put(code, true);
			}
		} else {
			throw new IllegalArgumentException("unknown path " + path);
		}
		return new Gson().toJson(answer);
	}

	private static Map<String, String> readForm(InputStream in) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
