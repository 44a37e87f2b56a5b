package com.ibm.etools.portal.internal.model.topology;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The XML document of a topology: its namespace prefixes, schema locations and the top
 * ibm-portal-topology element.
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap getXMLNSPrefixMap();

	EMap getXSISchemaLocation();

	IbmPortalTopology getIbmPortalTopology();

	void setIbmPortalTopology(IbmPortalTopology value);
}
