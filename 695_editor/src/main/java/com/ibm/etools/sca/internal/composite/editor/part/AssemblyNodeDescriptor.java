package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element that the composite diagram shows as a node, with the visual ID of its view.
 */
public class AssemblyNodeDescriptor {

	private final EObject modelElement;

	private final int visualID;

	public AssemblyNodeDescriptor(EObject modelElement, int visualID) {
		this.modelElement = modelElement;
		this.visualID = visualID;
	}

	public EObject getModelElement() {
		return modelElement;
	}

	public int getVisualID() {
		return visualID;
	}
}
