package com.ibm.etools.portal.internal.model.topology;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The link of an application element to its resource, by uid or by url (type tells which), plus
 * any further attributes.
 */
public interface ResourceLink extends EObject {
	LinkType getType();

	void setType(LinkType value);

	String getUid();

	void setUid(String value);

	String getUrl();

	void setUrl(String value);

	FeatureMap getAnyAttribute();
}
