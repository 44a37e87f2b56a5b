package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.Platform;

/**
 * Base class for the small request handlers served by the Fireclipse servlet.
 */
public class Nanolet {

	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	/**
	 * MIME type used for plain text.
	 */
	public static String MIME_PLAINTEXT = "text/plain";
	/**
	 * MIME type used for html.
	 */
	public static String MIME_HTML = "text/html";

	/**
	 * title string for this servlet, to be displayed in a browser
	 */
	protected String title;

	/**
	 * ServletContext for this Servlet, used to, among other things, translate
	 * filenames into MIME types
	 */
	protected ServletContext context;

	/**
	 * @param title
	 *            title string for this servlet, to be displayed in a browser
	 * @param context
	 *            ServletContext for this Servlet, used to, among other things,
	 *            translate filenames into MIME types
	 */
	public Nanolet(String title, ServletContext context) {
		this.title = title;
		this.context = context;
	}

	/**
	 * A nanolet known by the pattern of the URLs it serves (it answers serve(uri)).
	 */
	public Nanolet(String title, String urlPattern, String description) {
		this.title = title;
		this.urlPattern = urlPattern;
		this.description = description;
	}

	/** The URL pattern given at construction, or null. */
	protected String urlPattern;

	/** What the nanolet does, for a listing of the server's nanolets; may be null. */
	protected String description;

	/** The request being served on this thread: its path relative to the nanolet, method and body. */
	private final ThreadLocal<String[]> request = new ThreadLocal<String[]>();

	public String getUrlPattern() {
		return urlPattern;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return title string for this servlet, to be displayed in a browser
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Override this to customize the server.
	 * <p/>
	 * <p/>
	 * (By default, this answers with a 404 response.)
	 * 
	 * @param uri
	 *            URI of the request
	 * @param method
	 *            "GET", "POST" etc.
	 * @param parms
	 *            request parameters
	 * @param header
	 *            header entries
	 * @param body
	 *            request body
	 * @return HTTP response, see class Response for details
	 */
	public Response serve(String uri, String path, String method,
			Properties header, Properties parms, String body) {
		// Nanolets that answer serve(uri) read the rest of the request from this thread.
		request.set(new String[] { path, method, body });
		try {
			return Response.of(serve(uri));
		} catch (IOException e) {
			return new Response(500, MIME_PLAINTEXT, e.toString());
		} finally {
			request.remove();
		}
	}

	/**
	 * Override this (or the full serve) to answer requests; getRequestBody() gives the body.
	 * (By default, this answers with a 404 response.)
	 */
	public NanoletResponse serve(String uri) throws IOException {
		String[] r = request.get();
		return new Response(404, MIME_PLAINTEXT, "Fireclipse can't " + (r == null ? "serve" : r[1]) + " " + uri);
	}

	/** The body of the request being served, or null outside a request. */
	protected String getRequestBody() {
		String[] r = request.get();
		return r == null ? null : r[2];
	}

	/** Serves the file the request's path names under homeDir (a listing for a directory). */
	protected NanoletResponse serveFile(String uri, File homeDir) {
		String[] r = request.get();
		return serveFile(uri, r == null ? uri : r[0], null, homeDir);
	}

	/**
	 * @return the path this nanolet serves
	 */
	public String getPath() {
		return "(Invalid)";
	}

	protected Response serveFile(String uri, String path, Properties header,
			File homeDir) {

		Response r;
		if (debug()) {
			System.out.println("Nanolet.serveFile uri:" + uri);
		}
		if (debug()) {
			System.out.println("Nanolet.serveFile path:" + path);
		}
		if (debug()) {
			System.out.println("Nanolet.serveFile header:" + header);
		}
		if (debug()) {
			System.out.println("Nanolet.serveFile file:" + homeDir);
		}

		File f = new File(homeDir, path);

		if (!isWithin(homeDir, f)) {
			return new Response(404, "text/plain", "File not found: " + path);
		}

		if (f.isDirectory()) {

			// Directory listing: one link per entry
			File[] files = f.listFiles();

			String body = "";
			
			for (int i = 0; i < files.length; i++) {
				File current = files[i];
				body += "<a href=" + uri + "/" + current.getName() + ">"
						+ current.getName() + "</a><br/>";
			}

			Response r2 = new Response(200, "text/html", body);
			return r2;
		}

		try {
			String mimetype = context.getMimeType(f.getCanonicalPath());
			if (mimetype == null) {
				mimetype = "text/plain";
			}
			r = new Response(200, mimetype, f);
		} catch (FileNotFoundException e) {
			r = new Response(404, "text/plain", "File not found: " + path);
		} catch (IOException e) {
			r = new Response(404, "text/plain", "I/O exception " + path);
		}

		return r;
	}

	private static boolean isWithin(File base, File f) {
		try {
			String basePath = (base != null ? base : new File(""))
					.getCanonicalPath();
			String filePath = f.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return filePath.equals(basePath) || filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * URL-encodes everything between "/"-characters.
	 */
	protected String encodeUri(String uri) {
		String newUri = "";
		try {
			StringTokenizer st = new StringTokenizer(uri, "/");
			while (st.hasMoreElements()) {
				String element = (String) st.nextElement();
				newUri += "/" + URLEncoder.encode(element, "utf-8");
			}
		} catch (UnsupportedEncodingException uee) {
			// Won't happen since UTF-8 is always supported.
			uee.printStackTrace();
			return uri;
		}
		return newUri;
	}
}
