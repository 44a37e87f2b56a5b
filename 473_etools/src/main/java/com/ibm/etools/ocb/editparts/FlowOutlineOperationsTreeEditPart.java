/*
 * Outline tree node for one operation; getInvokes casts the model, so the model must be an
 * EOperation.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ecore.EOperation;

public class FlowOutlineOperationsTreeEditPart extends AnnotatedTreeEditPart {


public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

public FlowOutlineOperationsTreeEditPart(Object model) {
  super(model);
}
public EOperation getInvokes() {
	return (EOperation)getModel();
}


}
