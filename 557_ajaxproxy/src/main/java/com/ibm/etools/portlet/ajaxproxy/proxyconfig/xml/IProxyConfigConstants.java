/*
 * Holds the element and attribute names and fixed values used to read and write the proxy
 * configuration XML. Prefixed element names are built from the "proxy" prefix and a local name, so
 * Xml_Proxy_Mapping is "proxy:mapping", while plain attribute names such as "url" carry no prefix.
 * Because it extends XMIResource, any type that implements it also sees that interface's members.
 */
package com.ibm.etools.portlet.ajaxproxy.proxyconfig.xml;

import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Constant definition interface for proxy-config.xml 
 */
public interface IProxyConfigConstants extends XMIResource {
	public final static String DTD_NAME = "proxy:proxy-rules"; //$NON-NLS-1$
	
	/**
	 * Name of the configuration file itself, as opposed to the root element name held in DTD_NAME.
	 */
	public final static String PROXY_CONFIG_FILE = "proxy-config.xml"; //$NON-NLS-1$
	public final static String XMLSchema_Instance = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
	public final static String Proxy_Config = "http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.1"; //$NON-NLS-1$
	public final static String Xml_NS = "xmlns"; //$NON-NLS-1$
	public final static String Xml_Xsi = "xsi"; //$NON-NLS-1$
	/**
	 * Already carries the "xsi:" prefix, unlike the bare Xml_Xsi prefix above, so it can be used
	 * directly as an attribute name.
	 */
	public final static String Xml_noNamespaceSchemaLocation = "xsi:noNamespaceSchemaLocation"; //$NON-NLS-1$
	public final static String Xml_noNamespaceSchemaName = "proxy-config.xsd"; //$NON-NLS-1$

	
	public final static String Xml_Proxy = "proxy"; //$NON-NLS-1$
	/**
	 * These joins of compile-time constants are still constant expressions: XmlnsXsi is
	 * "xmlns:xsi" and XmlnsProxy is "xmlns:proxy".
	 */
	public final static String XmlnsXsi = Xml_NS + ":" + Xml_Xsi; //$NON-NLS-1$
	public final static String XmlnsProxy = Xml_NS + ":" + Xml_Proxy; //$NON-NLS-1$
	public final static String Xml_Proxy_Rules = Xml_Proxy + ":" + "proxy-rules"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Mapping = Xml_Proxy + ":" + "mapping"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Policy = Xml_Proxy + ":" + "policy"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Actions = Xml_Proxy + ":" + "actions"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Method = Xml_Proxy + ":" + "method"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Headers = Xml_Proxy + ":" + "headers"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Header = Xml_Proxy + ":" + "header"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Cookies = Xml_Proxy + ":" + "cookies"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Cookie = Xml_Proxy + ":" + "cookie"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_MimeTypes = Xml_Proxy + ":" + "mime-types"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_MimeType = Xml_Proxy + ":" + "mime-type"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_Users = Xml_Proxy + ":" + "users"; //$NON-NLS-1$ //$NON-NLS-2$
	public final static String Xml_Proxy_User = Xml_Proxy + ":" + "user"; //$NON-NLS-1$ //$NON-NLS-2$	
	
	
	/**
	 * The attribute names below are used unprefixed on their elements, and "url" is shared by the
	 * mapping and policy elements.
	 */
	public final static String Xml_Proxy_Contextpath = "contextpath"; //$NON-NLS-1$
	public final static String Xml_Proxy_Url = "url"; //$NON-NLS-1$
	public final static String Xml_Proxy_Acf = "acf"; //$NON-NLS-1$
	public final static String XmlNsXsi = "users"; //$NON-NLS-1$
	
}
