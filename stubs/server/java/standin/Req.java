/*
 * Stand-in for the app's remote server (issue 3): one request, its parameters read from the query,
 * a form-encoded body or a multipart body (the uploaded file part is kept as bytes).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

class Req {
	final String path;
	final Map<String, String> params = new HashMap<String, String>();
	/** bytes of the file part of a multipart upload, or null */
	byte[] file;
	/** whether the request came over https */
	final boolean tls;

	Req(HttpExchange ex) throws IOException {
		path = ex.getRequestURI().getPath();
		tls = ex instanceof HttpsExchange;
		form(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0) {
			if (type != null && type.toLowerCase().startsWith("multipart/")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
			} else {
				form(new String(body, StandardCharsets.ISO_8859_1));
			}
		}
	}

	/** The parameter, or "" when it is absent. */
	String p(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	/** The parameter as JSON (the "data" parameters of the resume calls); empty object if absent. */
	JSONObject json(String key) {
		String v = p(key).trim();
		JSONObject o = v.startsWith("{") ? JSON.parseObject(v, Feature.OrderedField) : null;
		return o == null ? new JSONObject(true) : o;
	}

	/** Whether a filter parameter is absent or means "any". */
	boolean any(String key, String... anyValues) {
		String v = p(key);
		if (v.isEmpty()) {
			return true;
		}
		for (String a : anyValues) {
			if (a.equals(v)) {
				return true;
			}
		}
		return false;
	}

	private void form(String s) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			params.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		// raw (not %-escaped) UTF-8 bytes arrive as ISO-8859-1 chars; turn them back first
		String utf = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		try {
			return URLDecoder.decode(utf, "UTF-8");
		} catch (Exception e) {
			return utf;
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int from = headEnd + 4;
			int to = next - 2; // the part ends with CRLF before the next delimiter
			byte[] content = new byte[Math.max(0, to - from)];
			System.arraycopy(body, from, content, 0, content.length);
			String name = attr(head, "name");
			if (head.contains("filename=")) {
				file = content;
			} else if (name != null) {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + key.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
