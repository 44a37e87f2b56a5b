/*
 * Answers requests to the embedded server. A request carrying a pattern parameter gets an HTML
 * page built from the pattern's HTML file for the current framework, and any other request falls
 * through to static file serving. setup must run before pattern requests, since it stores the
 * framework and resource and precomputes the script and stylesheet tags that every page starts
 * with.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.server;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.FrameworkReference;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.util.JettyPortFromServerUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.IResource;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.ResourceHandler;

public class ServerHandler extends ResourceHandler {

	private IFramework framework = null;

	private IResource resource = null;

	/**
	 * Cached value
	 * 
	 * The cached references to be included in the output page.
	 */
	private String references = null;

	public ServerHandler() {
	}

	public void handle(String target, Request baseRequest,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// The parameter value is looked up as a pattern id in the plug-in's pattern manager.
		String mobilePatternId = baseRequest.getParameter("pattern");
		if (mobilePatternId != null) {
			MobilePattern mobilePattern = MobilePatternsPlugin.getDefault().getMobilePatternsManager().getMobilePattern(mobilePatternId);
			ServletOutputStream outputStream = response.getOutputStream();
			processMobilePattern(mobilePattern, outputStream);

			response.setContentType("text/html;charset=utf-8");
			response.setStatus(HttpServletResponse.SC_OK);
			// Marking the request handled keeps Jetty from passing it on to further handlers.
			baseRequest.setHandled(true);
		} else {
			super.handle(target, baseRequest, request, response);
		}
	}

	private void processMobilePattern(MobilePattern mobilePattern,
			ServletOutputStream outputStream) throws IOException {
		// The page is laid out as the opening tags, the cached framework tags, the raw pattern
		// HTML, then the closing tags, all encoded as UTF-8.
		outputStream.write("<html><body>".getBytes("UTF-8"));
		outputStream.write(references.getBytes("UTF-8"));
		outputStream.write(readFile(mobilePattern.getHTMLFile(framework))
				.getBytes("UTF-8"));
		outputStream.write("</body></html>".getBytes("UTF-8"));
	}

	public void setup(IFramework framework, IResource resource,
			DeviceProfileEntry device) {
		this.framework = framework;
		this.resource = resource;
		cacheFrameworkReferences(device);
	}

	/**
	 * Builds one tag per reference: type 0 gives a script with src, type 1 a stylesheet link, and
	 * type 2 an inline script, with each parameter added as an attribute.
	 */
	private void cacheFrameworkReferences(DeviceProfileEntry device) {
		FrameworkReference[] frameworkReferences = framework
				.getFrameworkReferences(resource, device);

		StringWriter stringWriter = new StringWriter();
		if (frameworkReferences != null) {
			for (FrameworkReference frameworkReference : frameworkReferences) {
				int type = frameworkReference.getType();

				switch (type) {
				case 0: // script file
					stringWriter.write("<script src=\"");
					break;
				case 2: // inline script
					stringWriter.write("<script ");
					break;
				case 1: // stylesheet
					stringWriter.write("<link href=\"");
					break;
				}

				switch (type) {
				case 0:
				case 1:
					int port = JettyPortFromServerUtil.getInstance().getPort(getServer());
					stringWriter.write("http://localhost:" + port + '/'
							+ frameworkReference.getLocation() + "\"");
					break;
				}

				Map<String, String> paramters = frameworkReference
						.getParamters();
				Set<String> keys = paramters.keySet();
				for (String key : keys) {
					stringWriter.write(' ' + key + "=\"" + paramters.get(key)
							+ "\"");
				}

				switch (type) {
				case 0:
					stringWriter.write("></script>");
					break;
				case 2:
					stringWriter.write(">");
					stringWriter.write(frameworkReference.getInlineContent());
					stringWriter.write("</script>");
					break;
				case 1:
					stringWriter.write(" rel=\"stylesheet\">");
					break;
				}
			}
		}
		// With no references the cache is the empty string.
		this.references = stringWriter.toString();
	}

	private String readFile(File file) throws IOException {
		FileInputStream fileInputStream = new FileInputStream(file);
		// The buffer is sized from the file length and decoded with the platform default charset,
		// then re-encoded as UTF-8 for output.
		byte[] data = new byte[(int) file.length()];
		fileInputStream.read(data);
		fileInputStream.close();
		return new String(data);
	}
}
