package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The data templates of a library definition.
 */
public interface DataTemplatesType extends EObject {
	EList<PropertyTemplateType> getPropertyTemplate();

	EList<IterativeTemplateType> getIterativeTemplate();
}
