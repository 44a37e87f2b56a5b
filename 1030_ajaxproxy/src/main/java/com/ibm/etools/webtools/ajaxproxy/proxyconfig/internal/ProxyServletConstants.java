package com.ibm.etools.webtools.ajaxproxy.proxyconfig.internal;

/*
 * This interface stores valuable constants associated with the Proxy Servlet, 
 * to be used and referenced easily
 */
public interface ProxyServletConstants {

	/**
	 * Fully qualified class name written into the servlet declaration.
	 */
	public static final String PROXY_SERVLET_CLASSNAME = "com.ibm.ws.ajaxproxy.servlet.ProxyServlet";

	public static final String SERVLET_NAME = "ProxyServlet";

	/**
	 * Requests under /proxy/ are routed to the proxy servlet.
	 */
	public static final String PROXY_URL_PATTERN = "/proxy/*";

}
