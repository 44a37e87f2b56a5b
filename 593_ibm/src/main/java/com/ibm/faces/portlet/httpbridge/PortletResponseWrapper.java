package com.ibm.faces.portlet.httpbridge;

import java.util.Locale;

import javax.portlet.MimeResponse;
import javax.portlet.PortletResponse;
import javax.portlet.ResourceResponse;

/**
 * Base of the bridge's response wrappers: forwards every PortletResponse method to the wrapped
 * response (javax.portlet.filter.PortletResponseWrapper) and the character encoding and locale
 * of markup (render and resource) responses.
 */
public class PortletResponseWrapper extends javax.portlet.filter.PortletResponseWrapper {

	public PortletResponseWrapper(PortletResponse response) {
		super(response);
	}

	/** The wrapped response as a markup response; action and event responses write no content. */
	private MimeResponse mime() {
		PortletResponse response = getResponse();
		if (response instanceof MimeResponse) {
			return (MimeResponse) response;
		}
		throw new IllegalStateException("The wrapped response writes no content: " + response); //$NON-NLS-1$
	}

	public String getCharacterEncoding() {
		return mime().getCharacterEncoding();
	}

	public Locale getLocale() {
		return mime().getLocale();
	}

	public void setCharacterEncoding(String charset) {
		PortletResponse response = getResponse();
		if (!(response instanceof ResourceResponse)) {
			throw new IllegalStateException("Only a resource response takes a character encoding: " + response); //$NON-NLS-1$
		}
		((ResourceResponse) response).setCharacterEncoding(charset);
	}
}
