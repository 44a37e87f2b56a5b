package com.ibm.etools.rpe.internal.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request of the design pane whose target was rewritten to the resolved resource path: the path info and
 * the request URI give the new target; everything else comes from the original request.
 */
public class RPEHttpServletRequest extends HttpServletRequestWrapper {

	private final String target;

	public RPEHttpServletRequest(HttpServletRequest request, String target) {
		super(request);
		this.target = target;
	}

	public String getPathInfo() {
		return target;
	}

	public String getRequestURI() {
		return target;
	}
}
