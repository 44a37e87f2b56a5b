package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * @generated
 */
public interface WebXmlEditType extends EObject{
	/**
	 * @generated
	 */
	FeatureMap getGroup();

	/**
	 * @generated
	 */
	EList<ParamType> getContextParam();

	/**
	 * @generated
	 */
	EList<ServletType> getServlet();

	/**
	 * @generated
	 */
	EList<FilterType> getFilter();

} // WebXmlEditType
