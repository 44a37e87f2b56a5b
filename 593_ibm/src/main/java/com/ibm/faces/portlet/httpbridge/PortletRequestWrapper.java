package com.ibm.faces.portlet.httpbridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.portlet.ClientDataRequest;
import javax.portlet.PortletRequest;

/**
 * Base of the bridge's request wrappers: forwards every PortletRequest method to the wrapped request
 * (javax.portlet.filter.PortletRequestWrapper) and the client-data (body) methods of action and
 * resource requests when the wrapped request carries a body.
 */
public class PortletRequestWrapper extends javax.portlet.filter.PortletRequestWrapper {

	public PortletRequestWrapper(PortletRequest request) {
		super(request);
	}

	/** The wrapped request as an action/resource request; render and event requests have no body. */
	private ClientDataRequest clientData() {
		PortletRequest request = getRequest();
		if (request instanceof ClientDataRequest) {
			return (ClientDataRequest) request;
		}
		throw new IllegalStateException("The wrapped request has no client data: " + request); //$NON-NLS-1$
	}

	public InputStream getPortletInputStream() throws IOException {
		return clientData().getPortletInputStream();
	}

	public void setCharacterEncoding(String enc) throws UnsupportedEncodingException {
		clientData().setCharacterEncoding(enc);
	}

	public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
		return clientData().getReader();
	}

	public String getCharacterEncoding() {
		return clientData().getCharacterEncoding();
	}

	public String getContentType() {
		return clientData().getContentType();
	}

	public int getContentLength() {
		return clientData().getContentLength();
	}

	public String getMethod() {
		return clientData().getMethod();
	}
}
