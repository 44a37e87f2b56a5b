package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A filter added to web.xml.
 */
public interface FilterType extends EObject {
	String getName();

	void setName(String value);

	String getClass_();

	void setClass(String value);

	String getDescription();

	void setDescription(String value);

	FilterUrlMappingType getUrlMappings();

	void setUrlMappings(FilterUrlMappingType value);

	FilterServletMappingType getServletMappings();

	void setServletMappings(FilterServletMappingType value);

	EList<ParamType> getInitParam();
}
