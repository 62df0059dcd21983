/*
 * Stand-in for the app's remote server (issue 3).
 * The app names its one backend under several host names, over http and https; the hosts file in
 * stubs/ maps them all to 127.0.0.1, where this server answers every host by path.
 *
 *   java -cp <classes>:fastjson-1.2.83.jar standin.StandInServer <data.json> <keystore.jks> <storepass> [httpPort=80] [httpsPort=443]
 *
 * Handlers are grouped per area: JobApi (jobs, applications, collections, reviews),
 * ResumeApi (resumes and uploads), PersonalApi (sign-in, messages, invitations, talent bidding, account).
 */
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInServer implements HttpHandler {

	/** One endpoint: reads the request and the store, answers a JSON object. */
	interface Route {
		Object handle(Req r, Store s);
	}

	private final Store store;
	private final Map<String, Route> routes = new HashMap<String, Route>();

	StandInServer(Store store) {
		this.store = store;
		JobApi.register(routes);
		ResumeApi.register(routes);
		PersonalApi.register(routes);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: standin.StandInServer <data.json> <keystore.jks> <storepass> [httpPort=80] [httpsPort=443]");
			System.exit(2);
		}
		// the loopback address to listen on (the hosts file given to the app names the same one)
		String ip = System.getProperty("standin.ip", "127.0.0.1");
		int httpPort = args.length > 3 ? Integer.parseInt(args[3]) : 80;
		int httpsPort = args.length > 4 ? Integer.parseInt(args[4]) : 443;
		StandInServer handler = new StandInServer(new Store(Paths.get(args[0])));

		HttpServer http = HttpServer.create(new InetSocketAddress(ip, httpPort), 0);
		http.createContext("/", handler);
		http.setExecutor(Executors.newCachedThreadPool());

		char[] pass = args[2].toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(args[1]);
		try {
			ks.load(in, pass);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.setExecutor(Executors.newCachedThreadPool());

		http.start();
		https.start();
		System.out.println("stand-in server ready: http " + ip + ":" + httpPort + ", https " + ip + ":" + httpsPort);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			Req r = new Req(ex);
			Object reply;
			if (r.path.startsWith("/upload/")) {
				String name = r.path.substring(8).replace(".jpg", "");
				synchronized (store) {
					reply = store.images.get(name);
				}
				type = "image/jpeg";
			} else {
				Route route = routes.get(r.path);
				synchronized (store) {
					reply = route == null ? null : route.handle(r, store);
				}
			}
			if (reply == null) {
				code = 404;
				type = "application/json; charset=utf-8";
				reply = Store.status("404", "没有这个接口: " + r.path);
			}
			body = reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
			System.out.println(ex.getRequestMethod() + " " + r.path + " " + r.params + " -> " + code);
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			body = JSON.toJSONString(Store.status("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
