package com.ibm.etools.sca.internal.ws.ui.extensibility;

import java.util.List;

/**
 * This Interface is used by the SCAWSDLURLExtensibilityElementFactory to instantiate a implementation for
 * WSDLURL registration.
 * We need to provide this interface to be able to give a list of URLs 
 * that point to a running Server so that the binding details view allows users to connect to them.<br>
 * 
 */
public interface IWSDLURLProvider {

	/**
	 * 
	 * Returns a list of WSDLURLInfo
	 * that point to a running Server
	 * We should ONLY be returning WSDL URL's here for running servers.
	 * 
	 * @param projectName
	 * @param serviceName
	 * @param portName
	 * @param bindingName
	 * @param wsdlLocation The original WSDL location.
	 * @return List<WSDLURLInfo>
	 */
	public List<WSDLURLInfo> getWSDLURL(String projectName, String serviceName, String portName, String bindingName,  String wsdlLocation);
}
