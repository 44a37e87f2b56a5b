package com.ibm.etools.msg.wsdl;

import javax.wsdl.OperationType;

/**
 * Constants
 */
public class WSDLMSGModelConstants {
   
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * File extension string for WSDL files.
    */
   public static final String WSDL_FILE_EXTENSION = "wsdl";  //$NON-NLS-1$

   // Define constants for ID of binding extensions 
   public static final String JMS_BINDING_ID = "com.ibm.etools.ctc.binding.jms";  //$NON-NLS-1$

   /**
    * Used when no domain is supplied for building a namespace.
    */
   public static final String DEFAULT_COMPANY_DOMAIN_NAME = "tempuri.org"; //$NON-NLS-1$

   // Namespace for W3C XML Schema 2001
   public static final String XSD_NAMESPACE_2001 = "http://www.w3.org/2001/XMLSchema"; // $NON-NLS-1$

   public static final String XSD_NAMESPACE_SOAPENCODING = "http://schemas.xmlsoap.org/soap/encoding/"; // $NON-NLS-1$

   public static final String XSD_NAMESPACE_XMLSOAP = "http://xml.apache.org/xml-soap"; // $NON-NLS-1$

   // WSDL Namespace (http://schemas.xmlsoap.org/wsdl/)
   public static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/"; // $NON-NLS-1$

   //SOAP over JMS transport URI 
   public static final String SOAP_OVER_JMS_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/jms"; // $NON-NLS-1$
   //SOAP over HTTP transport URI 
   public static final String SOAP_OVER_HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http"; // $NON-NLS-1$

   //SOAP body use values
   public static final String SOAP_BODY_USE_ENCODED = "encoded"; //$NON-NLS-1$
   public static final String SOAP_BODY_USE_LITERAL = "literal"; //$NON-NLS-1$

    //Default qualifier for namespace prefixes -- this is used as a part of the qualifier to ensure no clashes happen
    public static final String fGeneratedPrefixQualifier = "Q"; //$NON-NLS-1$

	/**
	 * Appended to the base name to form the binding and service file names.
	 */
	public static final String _BINDING_FILE_POSTFIX_ = "Binding"; //$NON-NLS-1$	
	public static final String _SERVICE_FILE_POSTFIX_ = "Service"; //$NON-NLS-1$

	//This is the post fix used when the Message creation(method) encounters
	//a NULL part name.
	public static final String _WSDL_PART_POST_FIX_NAME_ = "Body"; //$NON-NLS-1$

	public static final String PORT_TYPE_POST_FIX_NAME = "PortType"; //$NON-NLS-1$

	/**
	 * The prefix and suffix pairs give message names such as msg_in_ plus a name, or a name plus
	 * _in.
	 */
	public static final String INPUT_MESSAGE_PREFIX = "msg_in_"; //$NON-NLS-1$
	public static final String OUTPUT_MESSAGE_PREFIX = "msg_out_"; //$NON-NLS-1$
	public static final String INPUT_MESSAGE_SUFFIX = "_in"; //$NON-NLS-1$
	public static final String OUTPUT_MESSAGE_SUFFIX = "_out"; //$NON-NLS-1$
	public static final String FAULT_MESSAGE_SUFFIX = "_fault"; //$NON-NLS-1$
	public static final String HEADERS_MESSAGE_SUFFIX = "_headers"; //$NON-NLS-1$

	/**
	 * Valid operation types for WSDL operations.
	 */
	public static final String _ONE_WAY_OPERATION_ = OperationType.ONE_WAY.toString();
	/**
	 * These follow the toString text of the javax.wsdl OperationType constants, so comparisons
	 * must use the same conversion rather than hand-written strings.
	 */
	public static final String _REQUEST_RESPONSE_OPERATION_ = OperationType.REQUEST_RESPONSE.toString();
	public static final String _SOLICIT_RESPONSE_OPERATION_ = OperationType.SOLICIT_RESPONSE.toString();
	public static final String _NOTIFICATION_OPERATION_ = OperationType.NOTIFICATION.toString();


	/**
	 * Valid binding-types for JMS Bindings
	 */
	public static final String JMS_BINDING_TYPE_TEXT_MESSAGE = "TextMessage"; //$NON-NLS-1$
	public static final String JMS_BINDING_TYPE_BYTES_MESSAGE = "BytesMessage"; //$NON-NLS-1$
	public static final String JMS_BINDING_TYPE_OBJECT_MESSAGE = "ObjectMessage"; //$NON-NLS-1$
	public static final String JMS_BINDING_TYPE_MAP_MESSAGE = "MapMessage"; //$NON-NLS-1$
	public static final String JMS_BINDING_TYPE_STREAM_MESSAGE = "StreamMessage"; //$NON-NLS-1$

	//BINDINGS =============
	//Constants for SOAP over JMS binding
	/**
	 * Constants for default Binding / Service / Port / Port-Address names for SOAP-over-JMS
	 */		
	public static final String SOAP_OVER_JMS_BINDING_NAME_POSTFIX =	"SOAP_JMS_Binding"; //$NON-NLS-1$
	public static final String SOAP_OVER_JMS_DEFAULT_PORT_NAME = "JMSSOAPPort"; //$NON-NLS-1$
	public static final String SOAP_OVER_JMS_DEFAULT_SERVICE_NAME_POSTFIX = "SOAP_JMS_Service"; //$NON-NLS-1$
	/**
	 * An empty string gives a SOAP action with no value rather than leaving the attribute out.
	 */
	public static final String SOAP_OVER_JMS_BINDING_DEFAULT_ACTION = "";   //$NON-NLS-1$
	public static final String JMS_ADDRESS_DESTINITAION_STYLE_	= "queue"; //$NON-NLS-1$
	public static final String JMS_ADDRESS_VENDER_URL_ =	"http://ibm.com/ns/mqseries"; //$NON-NLS-1$
	public static final String JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_COS_NAMING = "com.ibm.websphere.naming.WsnInitialContextFactory"; //$NON-NLS-1$
	public static final String JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_LDAP = "com.sun.jndi.ldap.LdapCtxFactory"; //$NON-NLS-1$
	public static final String JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_FILE = "com.sun.jndi.fscontext.RefFSContextFactory"; //$NON-NLS-1$
	//These following values must be updated when a new Initial Context Factory value is needed.
	//  This array must be kept in sync with the JMS_ADRESS_PROVIDER_TYPE array
	public static final String[] JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM = 
		new String[] {JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_COS_NAMING, 
					  JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_LDAP,
					  JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_FILE};

	/**
	 * Default address for the iiop provider type; it names localhost, so a generated port needs
	 * editing before use elsewhere.
	 */
	public static final String JMS_ADDRESS_JNDI_PROVIDER_URL =	"iiop://localhost:2809";   //$NON-NLS-1$
	public static final String JMS_ADRESS_PROVIDER_TYPE_IIOP = "iiop";  //$NON-NLS-1$
	public static final String JMS_ADRESS_PROVIDER_TYPE_LDAP = "ldap";  //$NON-NLS-1$
	public static final String JMS_ADRESS_PROVIDER_TYPE_FILE = "file";  //$NON-NLS-1$
	//These following values must be updated when a new provider type is needed.
	//  This array must be kept in sync with the JMS_ADDRESS_INITIAL_CONTEXT_FACTORY_ENUM array
	public static final String[] JMS_ADRESS_PROVIDER_TYPES = new String[] {JMS_ADRESS_PROVIDER_TYPE_IIOP,
																		   JMS_ADRESS_PROVIDER_TYPE_LDAP,
																		   JMS_ADRESS_PROVIDER_TYPE_FILE};
	public static final String DEFAULT_HOST_NAME =	"localhost";		 //$NON-NLS-1$
	public static final String DEFAULT_CONTEXT_NAME =	"contextname";   //$NON-NLS-1$
	public static final String DEFAULT_FILE_NAME =	"filename";   //$NON-NLS-1$
	public static final String DEFAULT_PATH =	"path";   //$NON-NLS-1$

	/*
	 * Constants for SOAP over HTTP binding
	 */
	public static final String SOAP_OVER_HTTP_BINDING_NAME_POSTFIX = "SOAP_HTTP_Binding";  //$NON-NLS-1$
	// These strings are valid values for the 'style' attributes of the WSDl SOAP binding element
	public static final String SOAP_BINDING_STYLE_RPC = "rpc";  //$NON-NLS-1$
	public static final String SOAP_BINDING_STYLE_DOCUMENT = "document";  //$NON-NLS-1$
	/**
	 * The allowed values of the style attribute on the WSDL SOAP binding, rpc first.
	 */
	public static final String[] SOAP_BINDING_STYLES = new String[] {SOAP_BINDING_STYLE_RPC, SOAP_BINDING_STYLE_DOCUMENT};
	public static final String SOAP_OVER_HTTP_BINDING_OPERATION_STYLE_RPC = SOAP_BINDING_STYLE_RPC; 
	public static final String SOAP_OVER_HTTP_BINDING_DEFAULT_ACTION = ""; //$NON-NLS-1$
	//Constants for SOAP over HTTP port
	public static final String SOAP_OVER_HTTP_DEFAULT_PORT_NAME = "SOAP_HTTP_Port";  //$NON-NLS-1$
	/**
	 * Default endpoint written into generated HTTP ports; it points at localhost on port 9080.
	 */
	public static final String SOAP_OVER_HTTP_DEFAULT_PORT_ADDRESS_URI = "http://localhost:9080/wassoap/servlet/router";  //$NON-NLS-1$
	public static final String SOAP_OVER_HTTP_DEFAULT_SERVICE_NAME_POSTFIX = "SOAP_HTTP_Service";  //$NON-NLS-1$

	/*
	 * Constants for JMS TextMessage binding
	 */
	public static final String JMS_TEXTMESSAGE_BINDING_NAME_POSTFIX = "JMSBinding"; //$NON-NLS-1$
	public static final String JMS_TEXTMESSAGE_DEFAULT_PORT_NAME = "JMSPort"; //$NON-NLS-1$
	public static final String JMS_TEXTMESSAGE_DEFAULT_SERVICE_NAME_POSTFIX =	"JMSTextMessage_Service"; //$NON-NLS-1$	
}
