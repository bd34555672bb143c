/*
 * Stand-in for the CRM web service, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It takes the client's form POSTs at the paths that the impl/ classes
 * build on crm.service.url, keeps its data in memory (reference data from crm-stub-data.json)
 * and answers JSON written with Gson. Not the real service.
 */
package com.misaza.crm.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.BrandCarstyle;
import com.misaza.crm.bean.City;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrmServiceStub implements HttpHandler {

	/** the data that the service holds; reference data comes from crm-stub-data.json */
	static class Data {
		List<BrandCarstyle> brands;
		List<BrandCarstyle> carstyles;
		List<BrandCarstyle> carmodels;
		List<City> cities;
	}

	private static final Object NO_SUCH_PATH = new Object();

	private final Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	private final Data data;

	public CrmServiceStub() {
		InputStream in = CrmServiceStub.class.getResourceAsStream("/crm-stub-data.json");
		data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
	}

	/** Starts a new stand-in with fresh data on the loopback address; port 0 takes a free port. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new CrmServiceStub());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		URL url = new URL(Resources.getString("crm.service.url"));
		start(url.getPort());
		System.out.println("CRM service stand-in answering at " + url);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Object answer = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody()));
			if (answer == NO_SUCH_PATH) {
				status = 404;
				body = "no such path";
			} else {
				body = gson.toJson(answer);
			}
		} catch (RuntimeException e) {
			status = 400;
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String path, Map<String, String> p) {
		switch (path) {
		case "/brandcarstyleinfo/brandmap":
			return names(data.brands, null);
		case "/brandcarstyleinfo/carstylemap":
			return names(data.carstyles, null);
		case "/brandcarstyleinfo/carmodlemap":
			return names(data.carmodels, null);
		case "/brandcarstyleinfo/carstylebybrandid":
			return names(data.carstyles, Integer.valueOf(p.get("brandId")));
		case "/brandcarstyleinfo/carmodelbycarstyleid":
			return names(data.carmodels, Integer.valueOf(p.get("carstyleId")));
		case "/brandcarstyleinfo/carnamebycarstyleid":
			return names(data.carstyles, null).get(Integer.valueOf(p.get("carstyleId")));
		case "/brandcarstyleinfo/brandlist":
			return data.brands;
		case "/city/getAllCityInOpenStatus":
			List<City> open = new ArrayList<City>();
			for (City city : data.cities) {
				if (Integer.valueOf(1).equals(city.getStatus())) {
					open.add(city);
				}
			}
			return open;
		default:
			return NO_SUCH_PATH;
		}
	}

	/** id to name of the entries under that parent, or of all entries when parentId is null */
	private static Map<Integer, String> names(List<BrandCarstyle> list, Integer parentId) {
		Map<Integer, String> map = new LinkedHashMap<Integer, String>();
		for (BrandCarstyle b : list) {
			if (parentId == null || parentId.equals(b.getParentId())) {
				map.put(b.getId(), b.getName());
			}
		}
		return map;
	}

	/** the form-encoded request body; a name without '=' has a null value */
	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty()) {
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
