/*
 * Model object for a query: editable query text plus a list of prefix mappings.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface QueryType extends EObject {
	EList<PrefixMappingType> getPrefixMapping();

	String getQueryText();

	void setQueryText(String value);
}
