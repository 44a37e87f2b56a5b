/*
 * Shared string constants for an Ajax proxy setup: the config file name and its path under
 * WEB-INF, the proxy servlet's class, name and URL pattern, and the XML element, attribute and
 * value names.
 */
package com.ibm.etools.webtools.ajaxproxy.proxyconfig.internal;

public class ProxyConfigConstants {

	public static final String PROXY_CONFIG_FILE = "proxy-config.xml";
	
	/**
	 * Built at compile time from PROXY_CONFIG_FILE, so it reads "/WEB-INF/proxy-config.xml".
	 * Renaming the file constant moves this path as well.
	 */
	public static final String BASE_XML_FILE = "/WEB-INF/"+ PROXY_CONFIG_FILE;  	
	
	public static final String PROXY_SERVLET_CLASSNAME = "com.ibm.ws.ajaxproxy.servlet.ProxyServlet";
	
	public static final String SERVLET_NAME = "ProxyServlet";
	public static final String PROXY_URL_PATTERN = "/proxy/*";
	
	public static final String ELEMENT_USERS = "users";
	public static final String ELEMENT_COOKIES = "cookies";
	public static final String ELEMENT_MIME_TYPES = "mime-types";
	public static final String ELEMENT_HEADERS = "headers";
	public static final String ELEMENT_METHOD = "method";	
	public static final String VALUE_GET = "GET";
	public static final String ELEMENT_ACTIONS = "actions";	
	public static final String ATTR_ACF = "acf"; 
	public static final String VALUE_NONE = "none";
	public static final String VALUE_HTTP_TEMPURI_ORG = "http://tempuri.org";
	public static final String ATTR_URL = "url";
	public static final String ELEMENT_POLICY = "policy";
}
