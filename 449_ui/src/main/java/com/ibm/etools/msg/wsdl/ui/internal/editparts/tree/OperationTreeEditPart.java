package com.ibm.etools.msg.wsdl.ui.internal.editparts.tree;

import com.ibm.etools.msg.wsdl.ui.IEGraphicsConstants;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.Operation;

/**
 * The outline node of an operation, with its input, output and fault variables below it.
 */
public class OperationTreeEditPart extends IEElementTreeEditPart {

	protected EObject getListenedObject() {
		return (Operation) getModel();
	}

	protected String getText() {
		String name = ((Operation) getModel()).getName();
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/** A request-response operation (one with an output) or a one-way operation. */
	protected Image getImage() {
		return getImage(((Operation) getModel()).getOutput() != null ? IEGraphicsConstants.OPERATION_REQUEST_RESPONSE_KEY
				: IEGraphicsConstants.OPERATION_ONE_WAY_KEY);
	}

	protected List getModelChildren() {
		Operation operation = (Operation) getModel();
		List children = new ArrayList();
		children.addAll(WSDLUtils.getNameTypeWrappers(operation, WSDLUtils.INPUT_VARIABLE_TYPE));
		children.addAll(WSDLUtils.getNameTypeWrappers(operation, WSDLUtils.OUTPUT_VARIABLE_TYPE));
		children.addAll(WSDLUtils.getNameTypeWrappers(operation, WSDLUtils.FAULT_VARIABLE_TYPE));
		return children;
	}
}
