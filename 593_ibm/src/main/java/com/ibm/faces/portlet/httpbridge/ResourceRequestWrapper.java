/*
 * Adapts a portlet ResourceRequest to the PortletRequestWrapper base. The same request is handed
 * to the superclass and also kept in a field typed as ResourceRequest. Each method below forwards
 * straight to that field with arguments and results unchanged, so the wrapper adds no state and
 * answers exactly as the wrapped request does.
 */
package com.ibm.faces.portlet.httpbridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletSession;
import javax.portlet.ResourceRequest;
import javax.portlet.WindowState;

public class ResourceRequestWrapper extends PortletRequestWrapper implements
		ResourceRequest {

	/**
	 * Holds the same object given to the superclass, so the ResourceRequest-only calls below can
	 * reach it without a cast. If the constructor gets null, every forwarding call throws
	 * NullPointerException.
	 */
	private ResourceRequest resourceRequest = null;

	public ResourceRequestWrapper(ResourceRequest req) {
		super(req);
		resourceRequest = req;
	}

	public PortalContext getPortalContext() {
		return resourceRequest.getPortalContext();
	}

	public PortletMode getPortletMode() {
		return resourceRequest.getPortletMode();
	}

	public PortletSession getPortletSession() {
		return resourceRequest.getPortletSession();
	}

	/**
	 * The create flag passes through unchanged, so with false the wrapped request may return null
	 * when no session exists.
	 */
	public PortletSession getPortletSession(boolean create) {
		return resourceRequest.getPortletSession(create);
	}

	public PortletPreferences getPreferences() {
		return resourceRequest.getPreferences();
	}

	public Enumeration getProperties(String name) {
		return resourceRequest.getProperties(name);
	}

	public String getProperty(String name) {
		return resourceRequest.getProperty(name);
	}

	public Enumeration getPropertyNames() {
		return resourceRequest.getPropertyNames();
	}

	public String getResponseContentType() {
		return resourceRequest.getResponseContentType();
	}

	public Enumeration getResponseContentTypes() {
		return resourceRequest.getResponseContentTypes();
	}

	public WindowState getWindowState() {
		return resourceRequest.getWindowState();
	}

	public boolean isPortletModeAllowed(PortletMode mode) {
		return resourceRequest.isPortletModeAllowed(mode);
	}

	public boolean isWindowStateAllowed(WindowState state) {
		return resourceRequest.isWindowStateAllowed(state);
	}

	/**
	 * Cacheability and ETag are read live from the wrapped request; nothing here stores or alters
	 * them.
	 */
	public String getCacheability() {
		return resourceRequest.getCacheability();
	}

	public String getETag() {
		return resourceRequest.getETag();
	}

	public Map getPrivateRenderParameterMap() {
		return resourceRequest.getPrivateRenderParameterMap();
	}

	public String getResourceID() {
		return resourceRequest.getResourceID();
	}

	/**
	 * Any IOException from the wrapped request propagates unchanged, and the stream is returned
	 * as-is rather than buffered or copied.
	 */
	public InputStream getPortletInputStream() throws IOException {
		return resourceRequest.getPortletInputStream();
	}

}
