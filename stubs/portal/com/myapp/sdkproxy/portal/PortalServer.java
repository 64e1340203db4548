package com.myapp.sdkproxy.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the SDK's portal server, which is not available here: it listens on a free
 * loopback port, keeps the data that whoever starts it gives (online configs, newest versions,
 * exchange codes) and computes its answers from each request. It keeps every request it received.
 */
public class PortalServer {
    private final HttpServer server;
    private final Map<String, String> configs = new HashMap<>();
    private final Map<String, JSONObject> versions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public PortalServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setConfig(String appid, String channel, String config) {
        configs.put(appid + "/" + channel, config);
    }

    public void setVersion(String appid, int versionCode, String url, String desc) throws Exception {
        versions.put(appid, new JSONObject().put("versionCode", versionCode).put("url", url).put("desc", desc));
    }

    public void addExcode(String appid, String code, String reward) {
        codes.put(appid + "/" + code, reward);
    }

    private synchronized void answer(HttpExchange exchange) throws Exception {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery != null ? rawQuery.split("&") : new String[0]) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(in.readAllBytes(), "UTF-8");
        String path = exchange.getRequestURI().getPath();
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);

        String answer = null;
        if (path.equals("/config")) {
            answer = configs.get(query.get("appid") + "/" + query.get("channel"));
        } else if (path.equals("/update")) {
            JSONObject version = versions.get(query.get("appid"));
            answer = version != null ? version.toString() : null;
        } else if (path.equals("/excode")) {
            JSONObject request = new JSONObject(body);
            String key = request.optString("appid") + "/" + request.optString("code");
            if (codes.containsKey(key) && usedCodes.add(key)) {
                answer = new JSONObject().put("code", 0).put("reward", codes.get(key)).toString();
            } else {
                String msg = codes.containsKey(key) ? "兑换码已使用" : "兑换码无效";
                answer = new JSONObject().put("code", 1).put("msg", msg).toString();
            }
        } else if (path.equals("/report")) {
            new JSONObject(body);
            answer = new JSONObject().put("code", 0).toString();
        }
        byte[] data = answer != null ? answer.getBytes("UTF-8") : new byte[0];
        exchange.sendResponseHeaders(answer != null ? 200 : 404, data.length > 0 ? data.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
