package com.ibm.etools.diagram.model.internal.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * A create request for a diagram element that stands for an element which already exists outside the
 * diagram (a file, a navigator node, a link): advice can read that element to check or realize the
 * new diagram element.
 */
public class CreateExistingElementRequest extends CreateElementRequest {

	private final Object existingElement;

	public CreateExistingElementRequest(Object existingElement, EObject container, IElementType elementType) {
		super(container, elementType);
		this.existingElement = existingElement;
	}

	public Object getExistingElement() {
		return existingElement;
	}
}
