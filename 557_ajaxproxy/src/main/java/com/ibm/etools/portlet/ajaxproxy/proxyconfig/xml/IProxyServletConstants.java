package com.ibm.etools.portlet.ajaxproxy.proxyconfig.xml;

/**
 * Contains shared names and fixed values used for interacting with proxyConfig servlet.
 */
public interface IProxyServletConstants {
	/**
	 * Compared by exact string with the servlet class in web.xml and also resolved as a type to
	 * detect subclasses.
	 */
	public final static String PROXY_SERVLET_CLASSNAME = "com.ibm.wps.proxy.servlet.ProxyServlet"; //$NON-NLS-1$
	public final static String SERVLET_NAME = "ProxyServlet"; //$NON-NLS-1$
	public final static String PROXY_URL_PATTERN = "/proxy/*"; //$NON-NLS-1$
}
