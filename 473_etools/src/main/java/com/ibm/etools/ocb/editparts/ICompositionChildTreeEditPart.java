package com.ibm.etools.ocb.editparts;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.editpolicies.ICompositionChildTreeEditPolicy;

/**
 * Marks a child as a composition type child
 */
public interface ICompositionChildTreeEditPart extends EditPart {


public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Sets the edit policy used for this part as a composition child.
 */
public void setChildEditPolicy(ICompositionChildTreeEditPolicy policy);
}
