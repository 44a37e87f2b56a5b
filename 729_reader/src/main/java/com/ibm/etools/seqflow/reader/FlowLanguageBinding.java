/*
 * Declares what a concrete language binding must provide to turn a sequence flow that has been
 * read into text. Each build method takes one part of the flow, such as the root controller, a
 * vector element, a numbered branch or a specific vector node, and returns the produced text as a
 * StringBuffer or String; most can raise SeqflowReaderException. setInsideIterationLoop lets a
 * caller tell the binding whether it is emitting inside a loop, and the subclass holds that state.
 */
package com.ibm.etools.seqflow.reader;

public abstract class FlowLanguageBinding extends LanguageBinding {

	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * FlowLanguageBinding constructor.
	 */
	public FlowLanguageBinding(String ln) {
		// The language name is passed up to LanguageBinding, which keeps it in a private field; no
		// other state is set here.
		super(ln);
	}

	/**
	 * buildBlock.
	 */
	protected abstract StringBuffer buildBlock(VectorElement ve);

	/**
	 * buildBranch.
	 */
	protected abstract StringBuffer buildBranch(String blockName, VectorElement ve, int branchNumber) throws SeqflowReaderException;

	/**
	 * buildCommand.
	 */
	protected abstract StringBuffer buildCommand(VNCommandFC commandNode) throws SeqflowReaderException;

	/**
	 * buildDecision.
	 */
	protected abstract StringBuffer buildDecision(String blockName, VectorElement ve, int vectorNdx) throws SeqflowReaderException;

	/**
	 * buildInTerminal.
	 */
	protected abstract StringBuffer buildInTerminal(VNInTerminal inTerminalNode) throws SeqflowReaderException;

	/**
	 * buildIteration.
	 */
	protected abstract StringBuffer buildIteration(String blockName, VectorElement ve, int branchNumber) throws SeqflowReaderException;

	/**
	 * buildMap.
	 */
	protected abstract StringBuffer buildMap(VNMapFC vectorNode) throws SeqflowReaderException;

	/**
	 * buildNavigator.
	 */
	protected abstract StringBuffer buildNavigator(VNNavigator navigatorNode) throws SeqflowReaderException;

	/**
	 * buildOutTerminal.
	 */
	protected abstract StringBuffer buildOutTerminal(VNOutTerminal outTerminalNode) throws SeqflowReaderException;

	/**
	 * buildRef.
	 */
	protected abstract StringBuffer buildRef(VectorElement ve) throws SeqflowReaderException;

	/**
	 * buildRoot.
	 */
	protected abstract StringBuffer buildRoot(FlowController fc) throws SeqflowReaderException;

	/**
	 * buildSignature.
	 */
	protected abstract String buildSignature(VectorElement ve, int branchNum);

	/**
	 * buildSignatureEnd.
	 */
	protected abstract String buildSignatureEnd(int branchNum) throws SeqflowReaderException;

	/**
	 * setInsideIterationLoop.
	 */
	protected abstract void setInsideIterationLoop(boolean setting);
}
