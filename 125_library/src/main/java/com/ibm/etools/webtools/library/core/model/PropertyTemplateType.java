package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The property template of a palette item's data template in the common web library model (written for the
 * build: the model is in no part; the JSF library model's JsfPropertyTemplateType extends it, adding the
 * required-libs).
 */
public interface PropertyTemplateType extends EObject {
}
