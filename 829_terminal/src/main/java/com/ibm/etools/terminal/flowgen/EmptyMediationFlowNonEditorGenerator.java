/*
 * Supplies the parent sequence flow generator, built from a flow name and target file, with its
 * own flow node factory method. The node it makes is a sequence that also gains the FCM block type
 * as a supertype, is attached to the generator's composition and carries the flow name as a
 * translatable string.
 */
package com.ibm.etools.terminal.flowgen;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.internal.generator.EmptySequenceFlowGenerator;

import org.eclipse.core.resources.IFile;

/*
 * EmptyMediationFlowGenerator that builds an empty sequence flow model
 * without an editor.
 */
public class EmptyMediationFlowNonEditorGenerator extends
		EmptySequenceFlowGenerator {

	public static final String copyright = "Licensed Materials - " + //$NON-NLS-1$
			"Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Vendor."; //$NON-NLS-1$

	public EmptyMediationFlowNonEditorGenerator(String flowName,
			IFile theFile) {

		super(flowName, theFile);
	}

	/**
	 * Delegates unchanged to the parent; createFlowNode attaches whatever this returns to each new
	 * node.
	 */
	public Composition getComposition() {
		return super.getComposition();
	}

	/*
	 * Generate a sequence flow node with the required properties.
	 */
	protected FCMComposite createFlowNode() {
		FCMComposite flowNode = SeqMOF.seqFlowFactory.createSequence();
		// Adding the FCM block class to the sequence's supertypes lets the new node also count as
		// a block type.
		flowNode.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
		flowNode.setComposition(this.getComposition());		
		// The flow name is wrapped as a translatable string and set as the node's translation.
		flowNode.setTranslation(createTranslatableString(getFlowName()));
		return flowNode;
	}	

}
