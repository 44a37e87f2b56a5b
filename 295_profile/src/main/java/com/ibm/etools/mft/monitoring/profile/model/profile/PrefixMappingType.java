package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Prefix Mapping Type': a namespace prefix used in a query.
 *
 * @model
 */
public interface PrefixMappingType extends EObject {

	String getPrefix();

	void setPrefix(String value);

	String getURI();

	void setURI(String value);
}
