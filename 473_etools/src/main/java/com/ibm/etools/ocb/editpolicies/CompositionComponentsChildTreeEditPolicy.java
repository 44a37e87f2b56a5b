/*
 * Child-tree policy for composition components that builds a tree edit part for a given model
 * object through the host's edit-part factory. Apart from that, it reports no model children and
 * gives no commands or target parts.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.ocb.OCBUtilities;

import java.util.Collections;

public class CompositionComponentsChildTreeEditPolicy 
			extends AbstractEditPolicy
			implements ICompositionChildTreeEditPolicy
{	 
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

public EditPart createChild(Object modelObj) {
	
	RefObject model = (RefObject)modelObj;
	// The model object must be a RefObject, or the cast fails.
	return  OCBUtilities.getEditPartFactory(getHost()).createTreeEditPart(model); 
	}
public Command getCommand(Request request) {
	return null;
	}
public java.util.List getModelChildren() {
	// An empty list means this policy adds no children of its own to the tree.
	return Collections.EMPTY_LIST;
	}
public EditPart getTargetEditPart(Request request) {
	return null;
	}
}
