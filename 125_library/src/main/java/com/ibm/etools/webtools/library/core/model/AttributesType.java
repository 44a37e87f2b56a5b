package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The attribute definitions of a palette element.
 */
public interface AttributesType extends EObject {
	EList<AttributeDefinitionType> getAttribute();
}
