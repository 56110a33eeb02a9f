/*
 * Stand-in for the fusion server: a small HTTP server on this machine (the JDK's httpserver, on the
 * port of fs_server_url) that answers each request from what it is sent and what it has stored.
 */
package com.oblelio.fusionsdk.server;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class FusionServer implements HttpHandler {
	private final HttpServer server;
	/** sdk_type/account_name -> fusion user id */
	private final Map<String, String> userIds = new HashMap<String, String>();
	/** fusion user id -> its record */
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	/** pay notifications and SDK checks */
	private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();

	public FusionServer() throws IOException {
		int port = new URL(FusionConfigHelper.getInstance().getSdkParam("fs_server_url")).getPort();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> request = new HashMap<String, String>();
		Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
		while (body.hasNext()) {
			String[] pair = body.next().split("=", 2);
			if (pair.length > 1 && !pair[1].isEmpty()) {
				request.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
			}
		}
		try {
			byte[] answer = answer(exchange.getRequestURI().getPath(), request).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			exchange.close();
		}
	}

	private synchronized JSONObject answer(String path, Map<String, String> request) throws Exception {
		String userKey = request.get("sdk_type") + "/" + request.get("account_name");
		if (path.equals("/login") && request.containsKey("account_name")) {
			if (!userIds.containsKey(userKey)) {
				userIds.put(userKey, String.valueOf(100001 + userIds.size()));
			}
			JSONObject user = new JSONObject(request).put("user_id", userIds.get(userKey))
					.put("token", UUID.randomUUID().toString());
			users.put(userIds.get(userKey), user);
			return reply(0, "ok", user);
		} else if (path.equals("/ext_info")) {
			JSONObject user = users.get(request.get("account"));
			return user == null ? reply(2, "unknown account", null) : reply(0, "ok", user);
		} else if (path.equals("/check_sdk") || path.equals("/pay_notify") && request.containsKey("fs_bill_no")) {
			received.add(request);
			return reply(0, "ok", new JSONObject(request).put("received", received.size()));
		}
		return reply(1, "bad request " + path, null);
	}

	private static JSONObject reply(int code, String msg, JSONObject data) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).put("data", data);
	}
}
