package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.While;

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
		case SeqFlowPackage.INVOKE: return createInvoke();
		case SeqFlowPackage.SWITCH: return createSwitch();
		case SeqFlowPackage.WHILE: return createWhile();
		case SeqFlowPackage.SEQ_BLOCK: return createSeqBlock();
		case SeqFlowPackage.SEQUENCE: return createSequence();
		case SeqFlowPackage.RECEIVE: return createReceive();
		case SeqFlowPackage.THROW: return createThrow();
		case SeqFlowPackage.ASSIGN: return createAssign();
		case SeqFlowPackage.EMPTY: return createEmpty();
		case SeqFlowPackage.INVOKE_NODE: return new InvokeNodeImpl();
		case SeqFlowPackage.SWITCH_NODE: return new SwitchNodeImpl();
		case SeqFlowPackage.WHILE_NODE: return new WhileNodeImpl();
		case SeqFlowPackage.EMTPY_NODE: return new EmtpyNodeImpl();
		case SeqFlowPackage.SUBFLOW_NODE: return new SubflowNodeImpl();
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

	public Invoke createInvoke() {
		return new InvokeImpl();
	}

	public Switch createSwitch() {
		return new SwitchImpl();
	}

	public While createWhile() {
		return new WhileImpl();
	}

	public SeqBlock createSeqBlock() {
		return new SeqBlockImpl();
	}

	public Sequence createSequence() {
		return new SequenceImpl();
	}

	public Receive createReceive() {
		return new ReceiveImpl();
	}

	public Throw createThrow() {
		return new ThrowImpl();
	}

	public Assign createAssign() {
		return new AssignImpl();
	}

	public Empty createEmpty() {
		return new EmptyImpl();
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
