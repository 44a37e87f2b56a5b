/*
 * Outline tree node for a model object. Its children are the behaviors of the object's meta type,
 * each shown through the factory as a FlowOutlineOperationsTreeEditPart.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ecore.EType;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;

import java.util.ArrayList;
import java.util.List;

public class FlowOutlineComponentsTreeEditPart extends AnnotatedTreeEditPart {


public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

public FlowOutlineComponentsTreeEditPart(Object model) {
  super(model);
}

protected EditPart createChild(Object child) {
	return FlowNodesEditPartFactory.createOperationPerformedByComponentTreeEditPart((RefObject)child);
}

/**
 * Returns the behaviors of the model's meta type.
 *
 * @return java.util.List
 */
protected List getModelChildren() {
	// The meta object must be an EType; the behaviors are copied into a new ArrayList, so the
	// child list is separate from the type's own list.
	EType type = (EType)((RefObject)getModel()).refMetaObject();
	return new ArrayList(type.getEBehaviors());
}
}
