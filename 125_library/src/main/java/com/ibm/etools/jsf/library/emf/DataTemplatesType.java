package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * @generated
 */
public interface DataTemplatesType extends EObject{
	/**
	 * @generated
	 */
	FeatureMap getGroup();

	/**
	 * @generated
	 */
	EList<PropertyTemplateType> getPropertyTemplate();

	/**
	 * @generated
	 */
	EList<IterativeTemplateType> getIterativeTemplate();

} // DataTemplatesType
