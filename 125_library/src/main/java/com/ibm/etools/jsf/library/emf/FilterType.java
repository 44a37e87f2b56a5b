package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface FilterType extends EObject{
	/**
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String string);

	/**
	 * @generated
	 */
	FilterUrlMappingType getUrlMappings();

	/**
	 * @generated
	 */
	void setUrlMappings(FilterUrlMappingType filterUrlMappingType);

	/**
	 * @generated
	 */
	FilterServletMappingType getServletMappings();

	/**
	 * @generated
	 */
	void setServletMappings(FilterServletMappingType filterServletMappingType);

	/**
	 * @generated
	 */
	EList<ParamType> getInitParam();

	/**
	 * @generated
	 */
	String getClass_();

	/**
	 * @generated
	 */
	void setClass(String string);

	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String string);

} // FilterType
