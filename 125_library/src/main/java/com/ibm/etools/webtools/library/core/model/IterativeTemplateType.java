package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The iterative template of a palette item's data template in the common web library model (written for the
 * build: the model is in no part; the JSF library model's JsfIterativeTemplateType extends it, adding the
 * wrapper and iterative required-libs).
 */
public interface IterativeTemplateType extends EObject {
}
