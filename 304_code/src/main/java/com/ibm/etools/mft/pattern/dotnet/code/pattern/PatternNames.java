package com.ibm.etools.mft.pattern.dotnet.code.pattern;

import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;

public class PatternNames {

	private PatternNames()
	{
		
	}

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 *  Element Naming Suffix
	 */
	public static final String PORT_SUFFIX = "Port";
	public static final String SOAP_BINDING_SUFFIX = "SOAPBinding";
	public static final String PORT_TYPE_SUFFIX = "PortType";
	public static final String INPUT_MESSAGE_SUFFIX = "";
	public static final String OUTPUT_MESSAGE_SUFFIX = "Response";
	public static final String INPUT_TYPE_SUFFIX = "";
	public static final String OUTPUT_TYPE_SUFFIX = "Response";


	/**
	 *  String representation of the Namespace including the major version number: "urn://enterprise/sampleservice_V2"
	 *  
	 * @param parameters - Parameters from the pattern to use to build the namespace name
	 * @return - String value of namespace 
	 */
	public static String getTargetNamespace(PatternInstanceManager parameters)
	{
		String enterpriseDomain = parameters.getParameterValue( "ppEnterpriseDomain" );
		String serviceDomain = parameters.getParameterValue( "ppServiceDomain" );
		String serviceName = parameters.getParameterValue( "ppServiceName" );
		String majorVersion = parameters.getParameterValue( "ppMajorVersion" );
		String targetNS = "urn://" + enterpriseDomain.toLowerCase() + "/";
		// An empty service domain is skipped entirely, so no empty "//" segment appears. A null
		// value throws here, as does a null enterprise domain or service name on the toLowerCase
		// calls.
		if (serviceDomain.length() > 0)
		{
			targetNS += serviceDomain.toLowerCase() + "/";
		}
		targetNS += serviceName.toLowerCase() + "_V" + majorVersion;
		return targetNS;

	}
	
	/**
	 *  String representation of major and minor version of service: "_V2_0_"
	 *  Used as a suffix for element names
	 * @param parameters - Parameters from the pattern to use to build the version string
	 * @return - String value of major and minor version 
	 */
	public static String getMajorMinorVersion(PatternInstanceManager parameters)
	{
		String majorVersion = parameters.getParameterValue("ppMajorVersion");
		String minorVersion = parameters.getParameterValue("ppMinorVersion");
		// Both versions are inserted verbatim, and the trailing underscore lets a suffix be
		// appended directly. Major "1" and minor "0" give "_V1_0_", and a null value becomes
		// "null".
		return "_V" + majorVersion + "_" + minorVersion + "_";
	}
	
	/**
	 *  Port name element in WSDL:  "SampleService_V1_0_Port"
	 * @param parameters - Parameters from the pattern to use to build the port name
	 * @return - String value of the port element name in WSDL/XSD
	 */
	public static String getPortName(PatternInstanceManager parameters)
	{
		String serviceName = parameters.getParameterValue("ppServiceName");
		// The service name keeps its case here, unlike in the namespace and action names.
		// "SampleService" with version 1.0 gives "SampleService_V1_0_Port".
		return  serviceName + getMajorMinorVersion(parameters) + PORT_SUFFIX;
	}
	
	/**
	 *  Binding name element in WSDL:  "SampleService_V1_0_SOAPBinding"
	 * @param parameters - Parameters from the pattern to use to build the binding name
	 * @return - String value of the binding element name in WSDL/XSD
	 */
	public static String getBindingName(PatternInstanceManager parameters)
	{
		String serviceName = parameters.getParameterValue("ppServiceName");
		return  serviceName + getMajorMinorVersion(parameters) + SOAP_BINDING_SUFFIX;
	}
	
	/**
	 *  PortType name element in WSDL:  "SampleService_V1_0_PortType"
	 * @param parameters - Parameters from the pattern to use to build the PortType name
	 * @return - String value of the PortType element name in WSDL/XSD
	 */
	public static String getPortTypeName(PatternInstanceManager parameters)
	{
		String serviceName = parameters.getParameterValue("ppServiceName");
		return  serviceName + getMajorMinorVersion(parameters) + PORT_TYPE_SUFFIX;
	}
	
	/**
	 * Action name element in WSDL: "http://enterprise/sampleservice/sampleOperation"
	 * @param parameters - Parameters from the pattern to use to build the Action name
	 * @param operationName - Name of the operation that this Action is associated with
	 * @return - String value of the Action element name in WSDL/XSD
	 */
	public static String getActionName(PatternInstanceManager parameters, String operationName)
	{
		String enterpriseDomain = parameters.getParameterValue( "ppEnterpriseDomain" );
		String serviceDomain = parameters.getParameterValue( "ppServiceDomain" );
		String serviceName = parameters.getParameterValue( "ppServiceName" );
		String actionName = "http://" + enterpriseDomain.toLowerCase() + "/";
		if (serviceDomain.length() > 0)
		{
			actionName += serviceDomain.toLowerCase() + "/";
		}
		actionName += serviceName.toLowerCase() + "/" + operationName;
		return actionName;
		
	}
	
	/**
	 * 	Name of the InputMessage in the WSDL.
	 * @param parameters - Parameters from the pattern (not used)
	 * @param operationName - Name of the operation that this InputMessage is associated with
	 * @return - String value of the InputMessage element name in the WSDL/XSD
	 */
	public static String getInputMessageName(PatternInstanceManager parameters, String operationName)
	{
		// INPUT_MESSAGE_SUFFIX is empty, so the input message name is the operation name itself.
		// Changing the suffix renames every generated input message.
		return operationName + INPUT_MESSAGE_SUFFIX;
	}
	
	/**
	 * 	Name of the InputType element in the XSD.
	 * @param parameters - Parameters from the pattern (not used)
	 * @param operationName - Name of the operation that this InputType is associated with
	 * @return - String value of the InputType element name in the WSDL/XSD
	 */
	public static String getInputTypeName(PatternInstanceManager parameters, String operationName)
	{
		return operationName + INPUT_TYPE_SUFFIX;
	}
	
	/**
	 * 	Name of the OutputMessage element in WSDL.
	 * @param parameters - Parameters from the pattern (not used)
	 * @param operationName - Name of the operation that this OutputMessage is associated with
	 * @return - String value of the OutputMessage element name in WSDL/XSD
	 */
	public static String getOutputMessageName(PatternInstanceManager parameters, String operationName)
	{
		// "getQuote" becomes "getQuoteResponse". The output message and output type get the same
		// suffix, so both carry the same name.
		return operationName + OUTPUT_MESSAGE_SUFFIX;
	}
	
	/**
	 * 	Name of the OutputType name in the XSD.
	 * @param parameters - Parameters from the pattern (not used)
	 * @param operationName - Name of the operation that this OutputType is associated with
	 * @return - String value of the OutputType element name in the WSDL/XSD
	 */
	public static String getOutputTypeName(PatternInstanceManager parameters, String operationName)
	{
		return operationName +  OUTPUT_TYPE_SUFFIX;
	}
	
	/**
	 * 	Server address in the WSDL based on the Server Address parameter and the Service Name.
	 *  
	 * @param parameters - Parameters from the pattern to use to build the server address
	 * @return - String value of the server address in the WSDL
	 */
	public static String getServerAddress(PatternInstanceManager parameters)
	{
		String serviceName = parameters.getParameterValue("ppServiceName");
		String serverAddress = parameters.getParameterValue("ppServerAddress");
		return  serverAddress + "/" + serviceName.toLowerCase();
	}
}
