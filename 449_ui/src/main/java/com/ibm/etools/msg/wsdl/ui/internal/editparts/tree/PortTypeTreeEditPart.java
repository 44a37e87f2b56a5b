package com.ibm.etools.msg.wsdl.ui.internal.editparts.tree;

import com.ibm.etools.msg.wsdl.ui.IEGraphicsConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.PortType;

/**
 * The outline node of the interface (port type), with its operations below it.
 */
public class PortTypeTreeEditPart extends IEElementTreeEditPart {

	protected EObject getListenedObject() {
		return (PortType) getModel();
	}

	protected String getText() {
		PortType portType = (PortType) getModel();
		return portType.getQName() == null ? "" : portType.getQName().getLocalPart(); //$NON-NLS-1$
	}

	protected Image getImage() {
		return getImage(IEGraphicsConstants.INTERFACE_KEY);
	}

	protected List getModelChildren() {
		return ((PortType) getModel()).getOperations();
	}
}
