package com.ibm.etools.msg.wsdl.ui.internal.model;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.CommonWrapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.wsdl.Operation;

/**
 * The model of a name cell in the interface table: the name feature of a message part (or of its
 * element), with the operation it belongs to, the kind of message part (1 input, 2 output, 3 fault)
 * and the type cell of the same row.
 */
public class NameWrapper extends CommonTextWrapper implements CommonWrapper {

	private final Operation operation;

	private final int messagePartType;

	private CommonWrapper siblingTypeWrapper;

	public NameWrapper(EObject eObject, EStructuralFeature feature, Operation operation, int messagePartType) {
		super(eObject, feature);
		this.operation = operation;
		this.messagePartType = messagePartType;
	}

	public Operation getOperation() {
		return operation;
	}

	public int getMessagePartType() {
		return messagePartType;
	}

	/** The wrapper of the type cell in the same row; null until it is set. */
	public CommonWrapper getSiblingTypeWrapper() {
		return siblingTypeWrapper;
	}

	public void setSiblingTypeWrapper(CommonWrapper siblingTypeWrapper) {
		this.siblingTypeWrapper = siblingTypeWrapper;
	}
}
