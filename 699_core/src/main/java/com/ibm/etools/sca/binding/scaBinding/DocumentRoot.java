package com.ibm.etools.sca.binding.scaBinding;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The root of a document whose element is binding.sca. */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	Map<String, String> getXMLNSPrefixMap();

	Map<String, String> getXSISchemaLocation();

	SCABinding getBindingSca();

	void setBindingSca(SCABinding value);
}
