package com.ibm.etools.mft.xpath.plugin;

/**
 * This interface holds the String constants that apply to the XPath representation of MFT message elements and data types
 */
public interface IMFTXPathConstants {

	/*--------------------------------------------------*
	 * XPath Variables
	 *--------------------------------------------------*/		

	/** The "$Root" portion of an XPath expression */
	public static final String ROOT_VARIABLE = "$Root"; //$NON-NLS-1$
	/** The "$Body" portion of an XPath expression */
	public static final String BODY_VARIABLE = "$Body"; //$NON-NLS-1$
	/** The "$Properties" portion of an XPath expression */
	public static final String PROPERTIES_VARIABLE = "$Properties"; //$NON-NLS-1$
	/** The "$LocalEnvironment" portion of an XPath expression */
	public static final String LOCAL_ENVIRONMENT_VARIABLE = "$LocalEnvironment"; //$NON-NLS-1$
	/**The "$DestinationList" XPath variable */
	public static final String DESTINATION_LIST_VARIABLE = "$DestinationList"; //$NON-NLS-1$	
	/** The "$ExceptionList" XPath variable */
	public static final String EXCEPTION_LIST_VARIABLE = "$ExceptionList";    //$NON-NLS-1$
	/** The "$Environment" XPath variable */
	public static final String ENVIRONMENT_VARIABLE = "$Environment";    //$NON-NLS-1$

	
	/**
	 * The "$InputRoot" portion of an XPath expression
	 */
	public static final String INPUT_ROOT_VARIABLE = "$InputRoot";    //$NON-NLS-1$
	/** The "$InputBody" portion of an XPath expression */
	public static final String INPUT_BODY_VARIABLE= "$InputBody"; //$NON-NLS-1$
	/** The "$InputProperties" portion of an XPath expression */
	public static final String INPUT_PROPERTIES_VARIABLE = "$InputProperties"; //$NON-NLS-1$
	/** The "$InputDestinationList" portion of an XPath expression */
	public static final String INPUT_DESTINATION_LIST_VARIABLE = "$InputDestinationList"; //$NON-NLS-1$	
	/** The "$InputExceptionList" XPath variable */
	public static final String INPUT_EXCEPTION_LIST_VARIABLE = "$InputExceptionList";    //$NON-NLS-1$
	/** The "$InputLocalEnvironment" portion of an XPath expression */
	public static final String INPUT_LOCAL_ENVIRONMENT_VARIABLE = "$InputLocalEnvironment"; //$NON-NLS-1$

	
	/** The "$OutputRoot" portion of an XPath expression */
	public static final String OUTPUT_ROOT_VARIABLE = "$OutputRoot";    //$NON-NLS-1$
	/** The "$OutputDestinationList" portion of an XPath expression */
	public static final String OUTPUT_DESTINATION_LIST_VARIABLE = "$OutputDestinationList"; //$NON-NLS-1$	
	/** The "$OutputExceptionList" XPath variable */
	public static final String OUTPUT_EXCEPTION_LIST_VARIABLE = "$OutputExceptionList";    //$NON-NLS-1$
	/** The "$OutputLocalEnvironment" portion of an XPath expression */
	public static final String OUTPUT_LOCAL_ENVIRONMENT_VARIABLE = "$OutputLocalEnvironment"; //$NON-NLS-1$
	
	/*--------------------------------------------------*
	 * XPath Language Definition URLs
	 *--------------------------------------------------*/		
	/**
	 * URL which points to the resource which describes the read-only properties fragment of the XPath Language which is 
	 * restricted to "$Properties"/migrated properties
	 */
	public static final String READ_ONLY_XPATH_LANG =
		"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-readonly-xpath-reference.xml"; //$NON-NLS-1$
		
	/**
	 * Unrestricted counterpart of the read-only XPath language description.
	 */
	public static final String UNRESTRICTED_READ_ONLY_XPATH_LANG =
			"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-unrestricted-readonly-xpath-reference.xml"; //$NON-NLS-1$
		
	/**
	 * URL which points to the resource which describes the read-write properties fragment of the XPath Language which is
	 * restricted to "$Properties"/migrated properties
	 */
	public static final String READ_WRITE_XPATH_LANG =
		"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-readwrite-xpath-reference.xml"; //$NON-NLS-1$		
		
	/**
	 * Unrestricted counterpart of the read-write XPath language description.
	 */
	public static final String UNRESTRICTED_READ_WRITE_XPATH_LANG =
			"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-unrestricted-readwrite-xpath-reference.xml"; //$NON-NLS-1$					
		
	/**
	 * URL which points to the resource which describes the opaque parsing XPath syntax fragment of the XPath Language to be used 
	 * to define the select query for OpaquePropertyScope when opaque parsing has been selected
	 */
	public static final String OPAQUE_PARSING_XPATH_LANG =
		"platform:/plugin/com.ibm.etools.mft.xpath/xpathdata/mft-opaque-xpath-reference.xml"; //$NON-NLS-1$							

	/*-------------------------------------------------------*
	 * XSD Files for XPath Editor and Code Assist 
	 *-------------------------------------------------------*/	
	/**
	 * MFT Schemas XSD which contains a <b>ROOT</b> and a <b>ROOT_wrapper</b> elements.
	 * The magic here is that it is the <b>ROOT_wrapper</b> which is static, not the <b>ROOT</b> element.
	 * The <b>ROOT</b> element and all of the children there-of gets the MSET/MNS that defines it
	 * placed on them. 
	 */		
	public static final String MFT_SCHEMAS_XSD =
		"platform:/plugin/com.ibm.etools.mft.xpath/xsd/mftxpath.xsd"; //$NON-NLS-1$
	/**
	 * Name of the complex type in the MFT schemas file that holds the ROOT element;
	 * isMFTXPathBuiltInGlobalElement resolves names against the schema of this type.
	 */
	public static final String ROOT_ELEMENT_WRAPPER = "ROOT_WRAPPER"; //$NON-NLS-1$
	
	/**
	 * JMS Transport schema definition file and element constants. The elements are used as target for XPath
	 * variables "$JMSTransport" and "$InputJMSTransport"
	 */
	public static final String JMSTRANSPORT_XSD =
		"platform:/plugin/com.ibm.etools.mft.xpath/xsd/JMSTransport.xsd"; //$NON-NLS-1$
	/**
	 * Name of the element declared in the JMS Transport schema.
	 */
	public static final String JMSTRANSPORT_ELEMENT = "JMSTransport"; //$NON-NLS-1$
	/**
	 * Properties schema definition file and element constants. The static element is used as target for XPath
	 * variables "$Properties" and "$InputProperties"
	 */
	public static final String PROPERTIES_XSD =
		"platform:/plugin/com.ibm.etools.mft.xpath/xsd/Properties.xsd"; //$NON-NLS-1$
	// In order to support the code assist at the node level we need to create a wrapper for the Properties element		
	public static final String PROPERTIES_ELEMENT = "Properties"; //$NON-NLS-1$
	/**
	 * Name of the complex type in the Properties schema that wraps the Properties element.
	 */
	public static final String PROPERTIES_ELEMENT_WRAPPER = "PropertiesWrapper"; //$NON-NLS-1$
			
	/**
	 * LocalEnvironment schema definition file and element constants. The static element is used as target for
	 * XPath variables "$LocalEnvironment" and "$InputLocalEnvironment"
	 */		
	public static final String LOCAL_ENVIRONMENT_XSD =
		"platform:/plugin/com.ibm.etools.mft.xpath/xsd/LocalEnvironment.xsd"; //$NON-NLS-1$
		
	/**
	 * Schema location that LocalEnvironment.xsd must include, compared exactly against the
	 * include's schema location.
	 */
	public static final String MFT_LOCAL_ENVIRONMENT_XSD = 
		"platform:/plugin/com.ibm.etools.mft.msg.headers/LocalEnvironment.xsd"; //$NON-NLS-1$			

	// In order to support the code assist at the node level we need to create a wrapper for the LocalEnvironment element	
	public static final String LOCAL_ENVIRONMENT_ELEMENT = "LocalEnvironment"; //$NON-NLS-1$
	/**
	 * Name of the wrapper for the LocalEnvironment element.
	 */
	public static final String LOCAL_ENVIRONMENT_ELEMENT_WRAPPER = "LocalEnvironmentWrapper"; //$NON-NLS-1$
			
	/**
	 * $InputMQMD schema definition file and element constants. The static element is used as target for
	 * XPath variable "$InputMQMD"
	 */		
	public static final String MQMD_XSD = 
		"platform:/plugin/com.ibm.etools.mft.xpath/xsd/mqmd.xsd"; //$NON-NLS-1$
	/**
	 * Name of the element resolved from the MQMD schema.
	 */
	public static final String MQMD_ELEMENT = "MQMD"; //$NON-NLS-1$
	/**
	 * Name of the complex type in the MQMD schema that wraps the MQMD element.
	 */
	public static final String MQMD_ELEMENT_WRAPPER = "MQMDWrapper"; //$NON-NLS-1$
			
	/*-------------------------------------------------------*
	 * Internal error codes
	 * These must be matched to the error message properties
	 * in the NLS file
	 *-------------------------------------------------------*/
	public static final int STARTS_WITH_SLASH = 200;
	/**
	 * Message key matching the CWZXP200E field in MFTXPathMessages; the number after CWZXP repeats
	 * the int code above.
	 */
	public static final String STARTS_WITH_SLASH_CWZXP200E = "CWZXP200E"; //$NON-NLS-1$
	
	/**
	 * Code 201 goes with key CWZXP201E, in the same pattern as 200.
	 */
	public static final int OPAQUE_PARSING_NOT_VALID = 201;
	/**
	 * Message key matching the CWZXP201E field in MFTXPathMessages.
	 */
	public static final String OPAQUE_PARSING_NOT_VALID_CWZXP201E = "CWZXP201E"; //$NON-NLS-1$
}
