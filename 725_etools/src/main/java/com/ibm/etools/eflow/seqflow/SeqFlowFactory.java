package com.ibm.etools.eflow.seqflow;

import org.eclipse.emf.ecore.EFactory;

/** Creates the sequence flow model objects; each call returns a new object. */
public interface SeqFlowFactory extends EFactory {
	SeqFlowFactory eINSTANCE = SeqFlowPackage.eINSTANCE.getSeqFlowFactory();

	Expression createExpression();
	Reply createReply();
	StickyNoteNode createStickyNoteNode();
	Invoke createInvoke();
	Switch createSwitch();
	While createWhile();
	SeqBlock createSeqBlock();
	Sequence createSequence();
	Receive createReceive();
	Throw createThrow();
	Assign createAssign();
	Empty createEmpty();
}
