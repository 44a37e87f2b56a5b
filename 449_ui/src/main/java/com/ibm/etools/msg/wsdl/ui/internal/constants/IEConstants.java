package com.ibm.etools.msg.wsdl.ui.internal.constants;

import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.QNameComposite;

public class IEConstants {

	private static final String copyright = "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
			+ " 5724-I66 (C) Copyright Examplesoft 2005, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$


	/**
	 * extension of interface definition files
	 */

	public static final String INTERFACE_EXTENSION = "wsdl"; //$NON-NLS-1$
	
	/**
	 * editor part id
	 */
	public static final String EDITOR_ID = "com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor"; //$NON-NLS-1$
	
	/**
	 * The namespace prefix for xsd
	 */
	public static final String XSD_PREFIX = "xsd"; //$NON-NLS-1$

	/**
	 * These suffixes are mutable statics, so any code can change them for every user at runtime.
	 */
	public static String SUFFIX_REQUEST_MSG = "RequestMsg"; //$NON-NLS-1$
	public static String SUFFIX_RESPONSE_MSG = "ResponseMsg"; //$NON-NLS-1$
	
	public static String SUFFIX_REQUEST = "Request"; //$NON-NLS-1$
	public static String SUFFIX_RESPONSE = "Response"; //$NON-NLS-1$
	public static String SUFFIX_PARAMETERS = "Parameters"; //$NON-NLS-1$
	
	/**
	 * This is the index search qname
	 */
	
	public static final QName INDEX_QNAME_DATA_TYPE = new QName("com.ibm.etools.msg.wsdl.ui", "DataType");    //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final QName SELECTION_QNAME_PRIMITIVE_TYPES = new QName("com.ibm.etools.msg.wsdl.ui", "PrimitiveTypes");    //$NON-NLS-1$ //$NON-NLS-2$

	public static final QName SELECTION_QNAME_ALL_PRIMITIVE_TYPES = new QName("com.ibm.etools.msg.wsdl.ui", "AllPrimitiveTypes");    //$NON-NLS-1$ //$NON-NLS-2$

	public static final QName SELECTION_QNAME_SIMPLE_TYPES = new QName("com.ibm.etools.msg.wsdl.ui", "SimpleTypes");    //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final QName SELECTION_QNAME_BUSINESS_OBJECTS = new QName("com.ibm.etools.msg.wsdl.ui", "BusinessObjects");    //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final QName SELECTION_QNAME_ELEMENTS_NAMED_TYPE = new QName("com.ibm.etools.msg.wsdl.ui", "ElementsNamedType");    //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Groups the four selection kinds (primitive, business objects, simple types, named-type
	 * elements) so they can be selected as one.
	 */
	public static final QNameComposite SELECTION_QNAME_PRIMITIVE_AND_BOS = new QNameComposite(new QName[] {SELECTION_QNAME_PRIMITIVE_TYPES ,
			SELECTION_QNAME_BUSINESS_OBJECTS, SELECTION_QNAME_SIMPLE_TYPES, SELECTION_QNAME_ELEMENTS_NAMED_TYPE });
	
	
	/**
	 * Enabled icons live under elcl16, disabled under dlcl16; both names must stay in step.
	 */
	public static final String ICON_FILE_MOVE_UP_ENABLED = "icons/elcl16/moveup.gif"; //$NON-NLS-1$
	public static final String ICON_FILE_MOVE_UP_DISABLED = "icons/dlcl16/moveup.gif"; //$NON-NLS-1$
	public static final String ICON_FILE_MOVE_DOWN_ENABLED = "icons/elcl16/movedown.gif"; //$NON-NLS-1$
	public static final String ICON_FILE_MOVE_DOWN_DISABLED = "icons/dlcl16/movedown.gif"; //$NON-NLS-1$

	/**
	 * Same literal that the label provider compares against for namespaces with no value.
	 */
	public static final String NULL_NAMESPACE = "[null]"; //$NON-NLS-1$

	public static final String URL_PREFIX_FILE = "file"; //$NON-NLS-1$
	public static final String URL_PREFIX_PLATFORM = "platform"; //$NON-NLS-1$
	public static final String URI_SCHEME_HTTP = "http"; //$NON-NLS-1$
	public static final String URL_PREFIX_RESOURCE = "resource"; //$NON-NLS-1$

	/** Base namespace for wsdl **/
	public static final String NAMESPACE_WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	/** Base namespace for xsd **/
	public static final String NAMESPACE_XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	/**name space for wsdl http binding*/
	public static final String NAMESPACE_HTTP = "http://schemas.xmlsoap.org/wsdl/http/"; //$NON-NLS-1$
	
	/**
	 * The namespace for wsdl soap binding
	 */
	public static final String NAMESPACE_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$

	/**
	 * The namespace for wsdl soap1.2 binding
	 */
	public static final String NAMESPACE_SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$

	public static final String NAMESPACE_MIME = "http://schemas.xmlsoap.org/wsdl/mime/"; //$NON-NLS-1$

	public static final String PREF_STORE_DO_NOT_SHOW_SAVE_TIP = "PREF_STORE_DO_NOT_SHOW_SAVE_TIP"; //$NON-NLS-1$
	
}
