package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SeqFlowFactoryImpl extends EFactoryImpl implements SeqFlowFactory {
	public SeqFlowFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case SeqFlowPackage.EXPRESSION: return createExpression();
		case SeqFlowPackage.REPLY: return createReply();
		case SeqFlowPackage.INVOKE: return new InvokeImpl();
		case SeqFlowPackage.SWITCH: return new SwitchImpl();
		case SeqFlowPackage.WHILE: return new WhileImpl();
		case SeqFlowPackage.SEQ_BLOCK: return new SeqBlockImpl();
		case SeqFlowPackage.SEQUENCE: return new SequenceImpl();
		case SeqFlowPackage.STICKY_NOTE_NODE: return createStickyNoteNode();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Expression createExpression() {
		return new ExpressionImpl();
	}

	public Reply createReply() {
		return new ReplyImpl();
	}

	public StickyNoteNode createStickyNoteNode() {
		return new StickyNoteNodeImpl();
	}

	/**
	 * Converts a literal read into a resource of the given resource set (SEQXMIHelper passes it; null
	 * when the helper has no resource). This package's values need no resource set context, so the
	 * literal is converted as EFactoryImpl converts it.
	 */
	public Object createFromString(EDataType eDataType, String literal, ResourceSet resourceSet) {
		return createFromString(eDataType, literal);
	}
}
