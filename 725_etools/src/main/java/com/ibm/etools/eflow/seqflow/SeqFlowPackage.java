package com.ibm.etools.eflow.seqflow;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The sequence flow model: invoke, switch and while composites with their reply and expression nodes,
 * built on the eflow model (an Invoke/Switch is an FCMComposite, a Reply/Expression an FCMSink).
 * The namespace is the sequence flow one that 738's URIMigrator moves to the newer studio URI.
 */
public interface SeqFlowPackage extends EPackage {
	String eNAME = "seqflow"; //$NON-NLS-1$
	String eNS_URI = "http://www.ibm.com/wbi/2005/eseq"; //$NON-NLS-1$
	String eNS_PREFIX = "eseq"; //$NON-NLS-1$
	int EXPRESSION = 0;
	int REPLY = 1;
	int INVOKE = 2;
	int SWITCH = 3;
	int STICKY_NOTE_NODE = 4;
	int WHILE = 5;
	int SEQ_BLOCK = 6;
	int SEQUENCE = 7;
	int ACTIVITY = 8;
	int RECEIVE = 9;
	int THROW = 10;
	int ASSIGN = 11;
	int EMPTY = 12;
	int OPERATION_ACTIVITY = 13;
	int ACTIVITY_TEMPLATE = 14;
	int INVOKE_NODE = 15;
	int SWITCH_NODE = 16;
	int WHILE_NODE = 17;
	int EMTPY_NODE = 18;
	int SUBFLOW_NODE = 19;
	/** The sticky note's own feature ids, after the six of Node. */
	int STICKY_NOTE_NODE__TITLE = 6;
	int STICKY_NOTE_NODE__TEXT = 7;
	int STICKY_NOTE_NODE__SIZE = 8;
	SeqFlowPackage eINSTANCE = com.ibm.etools.eflow.seqflow.impl.SeqFlowPackageImpl.init();

	EClass getExpression();
	EClass getReply();
	EClass getInvoke();
	EClass getSwitch();
	EClass getStickyNoteNode();
	EAttribute getStickyNoteNode_Title();
	EAttribute getStickyNoteNode_Text();
	EAttribute getStickyNoteNode_Size();
	EClass getWhile();
	EClass getSeqBlock();
	EClass getSequence();
	EClass getActivity();
	EClass getReceive();
	EClass getThrow();
	EClass getAssign();
	EClass getEmpty();
	EClass getOperationActivity();
	EClass getActivityTemplate();
	EClass getInvokeNode();
	EClass getSwitchNode();
	EClass getWhileNode();
	EClass getEmtpyNode();
	EClass getSubflowNode();
	SeqFlowFactory getSeqFlowFactory();
}
