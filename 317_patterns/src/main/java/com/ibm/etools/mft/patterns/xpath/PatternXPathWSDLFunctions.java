package com.ibm.etools.mft.patterns.xpath;

/**
 * This class provides functions for accessing WSDL data in a pattern. The
 * functions are pre-fixed by 'wsdl' and can be used to fetch data values from
 * WSDL files. For example:
 * <ul>
 * <li><code>getTargetNamespace(wsdl-param)</code> which returns the target
 * namespace for the WSDL</li>
 * <li><code>getPortType(wsdl-param)</code> returns the port type name</li>
 * <li><code>getBinding(wsdl-param)</code> returns the binding name</li>
 * <li><code>getPort(wsdl-param)</code> returns the default port name</li>
 * <li><code>getService(wsdl-param)</code> returns the default service name</li>
 * </ul>
 * 
 * 
 */
public class PatternXPathWSDLFunctions {
	/**
	 * Default prefix to use for WSDL functions in a pattern. The functions are
	 * bundled within the 'wsdl' prefix, so for example native pattern functions
	 * could be <code>wsdl:getService()</code> or <code> wsdl:getPort()</code>
	 */
	public static final String PATTERN_AUTHORING_WSDL_PREFIX = "wsdl";

	/**
	 * Name space for the WSDL function prefix defined for use within XPath
	 * expressions.
	 */
	public static final String PATTERN_AUTHORING_WSDL_NAMESPACE = "http://www.ibm.com/patterns/capture/xpath/wsdl";

	/**
	 * Name of the XPath function in a pattern used to return the default port
	 * type name defined for a given WSDL file.
	 */
	public static final String WSDL_GET_PORT_TYPE = "getPortType";

	/**
	 * Name of the XPath function in a pattern used to return the default target
	 * namespace for a given WSDL file.
	 */
	public static final String WSDL_GET_TARGET_NAMESPACE = "getTargetNamespace";

	/**
	 * Name of the XPath function in a pattern used to return the default
	 * binding name for a given WSDL file.
	 */
	public static final String WSDL_GET_BINDING = "getBinding";

	/**
	 * Name of the XPath function in a pattern used to return the default port
	 * name for a given WSDL file.
	 */
	public static final String WSDL_GET_PORT = "getPort";

	/**
	 * Name of the XPath function in a pattern used to return the default
	 * service name for a given WSDL file.
	 */
	public static final String WSDL_GET_SERVICE = "getService";
}
