/*
 * Adapts a portlet ResourceResponse to the PortletResponseWrapper base in the same way as the
 * request wrapper. The response goes both to the superclass and into a ResourceResponse-typed
 * field, and each method below delegates to that field. Headers, content type, buffering and
 * output all land on the wrapped response, so its commit and reset rules apply directly.
 */
package com.ibm.faces.portlet.httpbridge;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.CacheControl;
import javax.portlet.PortletURL;
import javax.portlet.ResourceResponse;
import javax.portlet.ResourceURL;

public class ResourceResponseWrapper extends PortletResponseWrapper implements
		ResourceResponse {

	/**
	 * Typed reference to the same response passed to the superclass; it stays null only if the
	 * constructor is given null.
	 */
	private ResourceResponse resourceResponse = null;

	public ResourceResponseWrapper(ResourceResponse resp) {
		super(resp);
		resourceResponse = resp;
	}

	public PortletURL createActionURL() {
		return resourceResponse.createActionURL();
	}

	public PortletURL createRenderURL() {
		return resourceResponse.createRenderURL();
	}

	public String getContentType() {
		return resourceResponse.getContentType();
	}

	public OutputStream getPortletOutputStream() throws IOException {
		return resourceResponse.getPortletOutputStream();
	}

	/**
	 * Appends another value for the key, whereas setProperty below replaces any existing values.
	 */
	public void addProperty(String key, String value) {
		resourceResponse.addProperty(key, value);
	}

	public void setProperty(String key, String value) {
		resourceResponse.setProperty(key, value);
	}

	public ResourceURL createResourceURL() {
		return resourceResponse.createResourceURL();
	}

	public void setContentLength(int len) {
		resourceResponse.setContentLength(len);
	}

	public void setLocale(Locale locale) {
		resourceResponse.setLocale(locale);
	}

	/**
	 * Flushing commits the wrapped response, after which isCommitted reports true.
	 */
	public void flushBuffer() throws IOException {
		resourceResponse.flushBuffer();
	}

	public int getBufferSize() {
		return resourceResponse.getBufferSize();
	}

	public CacheControl getCacheControl() {
		return resourceResponse.getCacheControl();
	}

	/**
	 * The writer and the portlet output stream both come from the one wrapped response, so the
	 * portlet rule against using both on it still holds.
	 */
	public PrintWriter getWriter() throws IOException {
		return resourceResponse.getWriter();
	}

	public boolean isCommitted() {
		return resourceResponse.isCommitted();
	}

	/**
	 * Clears buffered content and properties on the wrapped response, while resetBuffer clears
	 * only the content.
	 */
	public void reset() {
		resourceResponse.reset();
	}

	public void resetBuffer() {
		resourceResponse.resetBuffer();
	}

	public void setBufferSize(int size) {
		resourceResponse.setBufferSize(size);
	}

	public void setContentType(String type) {
		resourceResponse.setContentType(type);
	}

	public String encodeURL(String url) {
		return resourceResponse.encodeURL(url);
	}

}
