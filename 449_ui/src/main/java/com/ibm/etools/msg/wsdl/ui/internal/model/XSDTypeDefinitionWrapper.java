package com.ibm.etools.msg.wsdl.ui.internal.model;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.CommonWrapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;

/**
 * The model of a type cell in the interface table: the type feature of a message part's element
 * (or of the part), with the operation and the message part the cell belongs to.
 */
public class XSDTypeDefinitionWrapper extends CommonTextWrapper implements CommonWrapper {

	private final Operation operation;

	private final Part part;

	public XSDTypeDefinitionWrapper(EObject eObject, EStructuralFeature feature, Operation operation, Part part) {
		super(eObject, feature);
		this.operation = operation;
		this.part = part;
	}

	public Operation getOperation() {
		return operation;
	}

	public Part getPart() {
		return part;
	}
}
