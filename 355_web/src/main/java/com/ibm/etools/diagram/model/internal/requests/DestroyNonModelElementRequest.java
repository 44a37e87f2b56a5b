/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Struts diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/** Asks to destroy a diagram element (node item) that stands for no semantic model element; advices add the resource change. */
public class DestroyNonModelElementRequest extends DestroyElementRequest {
	public DestroyNonModelElementRequest(EObject elementToDestroy, boolean confirmationRequired) {
		super(elementToDestroy, confirmationRequired);
	}
}
