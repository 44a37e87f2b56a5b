package com.ibm.etools.sca.intf.wsdlInterface;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The root of a document whose element is interface.wsdl. */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	Map<String, String> getXMLNSPrefixMap();

	Map<String, String> getXSISchemaLocation();

	WSDLPortType getInterfaceWsdl();

	void setInterfaceWsdl(WSDLPortType value);
}
