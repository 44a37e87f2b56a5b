package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface TagAttributesType extends EObject{
	/**
	 * @generated
	 */
	EList<AttributeDefinitionType> getAttribute();

} // TagAttributesType
