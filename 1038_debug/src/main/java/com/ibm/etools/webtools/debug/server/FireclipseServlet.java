/*
 * Routes each HTTP request to the first registered nanolet whose regex is found in the request
 * URI, and copies that nanolet's Response onto the servlet response. init builds the ordered
 * registry, records the server URL on the plugin and picks the plugin-file nanolet as the 404
 * fallback, so it must run before any request. getResponse rewrites the matched prefix to "/"
 * before calling the nanolet. When nothing matches, doServe has the fallback serve a fixed
 * document and forces status 404.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.Platform;

/*
 * Dispatches requests to the nanolet whose url pattern matches the request URI.
 */
public class FireclipseServlet extends HttpServlet {

	/**
	 * True only when the plugin instance exists, the plugin is debugging, and the server debug
	 * option is "true" in any case.
	 */
	private static boolean debug() {
    	String debugOption = "com.ibm.etools.webtools.debug/debug/server";
    	String optionValue = Platform.getDebugOption(debugOption);

    	if (null==FireclipsePlugin.getInstance()) {
    		return false;
    	}
    	
    	if (FireclipsePlugin.getInstance()!=null && FireclipsePlugin.getInstance().isDebugging()) 
    		if ("true".equalsIgnoreCase(optionValue)) {
    			return true;
    		}
		return false;
	}

	/**
	 * Order matters: findNanolet returns the first entry whose pattern is found anywhere in the
	 * URI.
	 */
	List<NanoletConfig> nanolets = new ArrayList<NanoletConfig>();
	private ServletContext context;
	/**
	 * Set in init to the nanolet registered for "/webtools.debug/", and used for every unmatched
	 * URI.
	 */
	private NanoletConfig notFound;
	private String notFoundPath;

	class NanoletConfig {
		Nanolet nanolet;
		String urlPattern;
		public NanoletConfig(Nanolet nanolet, String urlPattern) {
			this.nanolet = nanolet;
			this.urlPattern = urlPattern;
		}
	}

	public void init(ServletConfig config) throws ServletException {
		context = config.getServletContext();
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		nanolets.add(new NanoletConfig(new FireclipseSyncNanolet(context), "\\/FireclipseSync\\/*"));
		nanolets.add(new NanoletConfig(new EclipseWorkspaceNanolet(context), "\\/ProjectExplorer\\/"));
		nanolets.add(new NanoletConfig(new EclipseExecuteCommandNanolet(context), "\\/ExecuteEclipseCommand\\/"));
		nanolets.add(new NanoletConfig(new UpdateNotificationNanolet(context, plugin.getUpdateMessageOfferer(), plugin.getVersionAcceptor()), "\\/UpdateNotification\\/"));
		nanolets.add(new NanoletConfig(new EclipsePluginNanolet(context), "\\/webtools.debug\\/"));
		nanolets.add(new NanoletConfig(new FirefoxQuitNanolet(context, plugin.getVersionAcceptor()), "\\/FirefoxExit\\/"));
		nanolets.add(new NanoletConfig(new SeenURLsNanolet(context), "\\/SeenURLs\\/"));
		// Anchored at both ends, so only the bare root "/" reaches the home page.
		nanolets.add(new NanoletConfig(new HomePageNanolet(context), "^\\/$"));
		nanolets.add(new NanoletConfig(new ProbeInstallationNanolet(context), "^\\/ProbeInstallation$"));
		nanolets.add(new NanoletConfig(new PluginStateLocationNanolet(context), "^\\/PluginState\\/"));
		nanolets.add(new NanoletConfig(new ErrorConsoleNanolet(context), "\\/ErrorConsole\\/"));

		try {
			int port = plugin.getServerPort();		
			String host = InetAddress.getLocalHost().getCanonicalHostName();
			plugin.setServerURL("http://" + host + ":" + port + "/");
			
		} catch (UnknownHostException e) {
			throw new ServletException(Messages.FireclipseServlet_Failed_to_get_localhost_name, e);
		}
		
		notFoundPath = "doc/404_NotFound.html"; //$NON-NLS-1$
		// The fallback has to be looked up after every nanolet is registered.
		notFound = findNanolet("/webtools.debug/"); //$NON-NLS-1$
	}

	public void destroy() {
		FireclipsePlugin.getInstance().setServerURL(null);
	}

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		try {
			Properties parms = new Properties();
			// The request's parameter map is copied as-is, so each value is the array the servlet
			// API returns.
			parms.putAll(req.getParameterMap());
			doServe(req, resp, parms);
		} catch (Exception e) {
			// The exception text and stack trace go back to the browser with status 500; only if
			// that write also fails is the error logged to standard error.
			try {
				PrintWriter p = new PrintWriter(resp.getWriter());
				p.print(e.toString());
				e.printStackTrace(p);
				resp.setStatus(500);
			}
			catch (Exception writeException) {
				System.err.println("Failed while processing request: " + req.getRequestURI());
				System.err.println("Failed to return exception to browser: " + e);
				e.printStackTrace(System.err);
			}
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			Properties parms = new Properties();
			parms.putAll(req.getParameterMap());
			doServe(req, resp, parms);
		} catch (Exception e) {
			if (debug()) {
				e.printStackTrace();
			}
			new PrintWriter(resp.getWriter()).print(e.toString());
			resp.setStatus(500);
		}
	}

	private void doServe (HttpServletRequest req, HttpServletResponse resp, Properties parms) throws IOException {
		
		// The full request URI, not the servlet path info, is used both for matching and for the
		// path rewrite.
		String pathInfo = req.getRequestURI();

		NanoletConfig nanoletConfig = findNanolet(pathInfo);
		
		if (nanoletConfig!=null) {
			Response r = getResponse(req, parms, nanoletConfig);
			sendResponse(resp, r);
		}
		else {
			if (debug()) {
				System.out.println("FireclipseServlet NO match " + pathInfo);
			}
			// No nanolet matched, so deliver the 404 page.
			Response r = notFound.nanolet.serve(req.getRequestURI(), notFoundPath, 
					req.getMethod(), headers(req), parms, null);
			// The fallback's own status is replaced, so the client sees 404 even though the
			// document was found.
			r.setStatus(404);
			sendResponse(resp, r);
		}
	}

	/**
	 * Copies the headers, status and content of the nanolet response to the servlet response.
	 */
	private void sendResponse(HttpServletResponse resp, Response r)
			throws IOException {
		// Headers are set before content type and status, so a nanolet's "Location" or other
		// header reaches the client.
		if (r.getHeaders()!=null) { 
			Iterator<java.util.Map.Entry<String, String>> iterator =
				r.getHeaders().entrySet().iterator();
			while (iterator.hasNext()) {				
				java.util.Map.Entry<String, String> entry =	iterator.next(); 
				resp.setHeader(entry.getKey(), entry.getValue());
			}
		}
		resp.setContentType(r.getMimetype());
		resp.setStatus(r.getStatus());
		
		if (r.getData() != null) {
			long contentLength = r.getContentLength();
			// A length of zero or less leaves Content-Length unset.
			if (contentLength > 0) {
				resp.setContentLength((int) contentLength);
			}
			
			OutputStream out = resp.getOutputStream();
			
			BufferedInputStream is = new BufferedInputStream(r.getData());
			int readBytes = 0;
			byte[] bytes = new byte[4096];
			// The stream is copied in 4096-byte chunks until read returns -1, then both streams
			// are closed.
			while ((readBytes = is.read(bytes)) != -1) {
				out.write(bytes, 0, readBytes);
			}
			is.close();
			out.close();
		} else {
			// A response without a data stream is written as its text body.
			PrintWriter out = resp.getWriter();
			out.print(r.getBody());
		}
	}

	private Response getResponse(HttpServletRequest req, Properties parms, NanoletConfig nanoletConfig) throws IOException {
		
		// The matched prefix is replaced by "/" to get the path passed to the nanolet.
		Pattern p = Pattern.compile(nanoletConfig.urlPattern);
		Matcher m = p.matcher(req.getRequestURI());
		// For the pattern "\/ProjectExplorer\/" and the URI
		// "/ProjectExplorer/SampleTagLibrary/web/", the nanolet gets "/SampleTagLibrary/web/".
		String path = m.replaceFirst("/");
		
		// The whole request body is read before the nanolet runs, even for GET.
		String requestBody = inputStreamToString(req.getInputStream());
    	
		Response r = nanoletConfig.nanolet.serve(req.getRequestURI(), path, req.getMethod(), 
						headers(req), parms, requestBody);
		return r;
	}

    private String inputStreamToString(InputStream in) throws IOException {
    	StringBuffer out = new StringBuffer();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) {
            // Each chunk is decoded with the platform default charset.
            out.append(new String(b, 0, n));
        }
        return out.toString();
    }

	private NanoletConfig findNanolet(String uri) {
		Iterator<NanoletConfig> iterator = nanolets.iterator();
		while (iterator.hasNext()) {
			NanoletConfig n = iterator.next();
			// Patterns are compiled again on every lookup, and find() makes an unanchored pattern
			// match anywhere in the URI.
			Pattern p = Pattern.compile(n.urlPattern);
			Matcher m = p.matcher(uri);

			if (m.find()) {
				return n;
			}
		}
		return null;
	}
	
	private Properties headers(HttpServletRequest req) {
		Properties results = new Properties();
		Enumeration<String> headerNames = req.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			String name = headerNames.nextElement();
			// getHeader keeps only the first value of a header that is repeated.
			results.put(name, req.getHeader(name));
		}
		return results;
	}
	
}
