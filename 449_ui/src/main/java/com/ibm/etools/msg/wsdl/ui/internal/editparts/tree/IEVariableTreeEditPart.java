package com.ibm.etools.msg.wsdl.ui.internal.editparts.tree;

import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import org.eclipse.emf.ecore.EObject;

/**
 * The outline node of a variable of an operation (a WSDLUtils.NameTypeWrapper), labelled with its name.
 */
public abstract class IEVariableTreeEditPart extends IEElementTreeEditPart {

	protected EObject getListenedObject() {
		return ((WSDLUtils.NameTypeWrapper) getModel()).getNameContainingEObject();
	}

	protected String getText() {
		String name = ((WSDLUtils.NameTypeWrapper) getModel()).getName();
		return name == null ? "" : name; //$NON-NLS-1$
	}
}
