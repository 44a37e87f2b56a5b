/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Struts diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/** Asks to create a diagram element (node item) that stands for no semantic model element; advices add the resource change. */
public class CreateNonModelElementRequest extends CreateElementRequest {
	public CreateNonModelElementRequest(EObject container, IElementType elementType) {
		super(container, elementType);
	}

	/** The same request, made in the given editing domain. */
	public CreateNonModelElementRequest(TransactionalEditingDomain editingDomain, IElementType elementType, EObject container) {
		super(editingDomain, container, elementType);
	}

	/** The element type of the item to create. */
	public IElementType getTypeToCreate() {
		return getElementType();
	}
}
