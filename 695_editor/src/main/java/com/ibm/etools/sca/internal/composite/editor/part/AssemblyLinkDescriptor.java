package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A link that the composite diagram shows between two model elements (a reference's target, a
 * promotion), with its element type and the visual ID of its view.
 */
public class AssemblyLinkDescriptor {

	private final EObject source;

	private final EObject destination;

	private final IElementType elementType;

	private final int visualID;

	public AssemblyLinkDescriptor(EObject source, EObject destination, IElementType elementType, int visualID) {
		this.source = source;
		this.destination = destination;
		this.elementType = elementType;
		this.visualID = visualID;
	}

	public EObject getSource() {
		return source;
	}

	public EObject getDestination() {
		return destination;
	}

	public IElementType getElementType() {
		return elementType;
	}

	public int getVisualID() {
		return visualID;
	}
}
