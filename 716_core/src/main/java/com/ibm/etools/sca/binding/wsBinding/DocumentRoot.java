package com.ibm.etools.sca.binding.wsBinding;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The root of a document whose element is binding.ws. */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	Map<String, String> getXMLNSPrefixMap();

	Map<String, String> getXSISchemaLocation();

	WebServiceBinding getBindingWs();

	void setBindingWs(WebServiceBinding value);
}
