package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object FilterMappingType of the JSRPortlet20 model.
 */
public interface FilterMappingType extends EObject {

	String getFilterName();

	void setFilterName(String value);

	EList<PortletNameType> getPortletName();
}
