package com.ibm.etools.sfm.flow.mapping;

import com.ibm.etools.mft.esql.mapping.editor.TransformActionBarContributor;

import org.eclipse.emf.edit.ui.action.DelegatingCommandAction;

/**
 * Action bar contributor for the transform editor that uses
 * SFMAddMappingMessageAction for adding input and output message roots.
 */
public class SFMTransformActionBarContributor extends
		TransformActionBarContributor {
	
	public static final String copyright = "Licensed Materials - Property of Acme Vendor " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "5724T07 " //$NON-NLS-1$
			+ "(C) Copyright Acme Vendor 2005, 2008 " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$

	public SFMTransformActionBarContributor() {
		super();
	}
	
	/**
	 * Initialize the actions for adding and removing roots.
	 */
	@Override
	protected void initializeAddRemoveActions() {
		
		// The superclass creates its own add actions first; the two fields are then replaced so
		// the message-root entries use the SFM dialog.
		super.initializeAddRemoveActions();
		
		// true marks the input action; SFMAddMappingMessageAction inverts it internally before
		// using it.
		addInputMsgAction = new DelegatingCommandAction(new SFMAddMappingMessageAction(true));
		addInputMsgAction.setText(fBundle.getString("TransformActionBarContributor.AddInputRootMsg.label")); //$NON-NLS-1$
		addInputMsgAction.setId("addInputRootMsg"); //$NON-NLS-1$
		addInputMsgAction.setImageDescriptor(addInputMSGRootDesc);
		
		addOutputMsgAction = 	new DelegatingCommandAction(new SFMAddMappingMessageAction(false));
		addOutputMsgAction.setText(fBundle.getString("TransformActionBarContributor.AddOutputRootMsg.label")); //$NON-NLS-1$
		addOutputMsgAction.setId("addOutputRootMsg"); //$NON-NLS-1$
		addOutputMsgAction.setImageDescriptor(addOutputMSGRootDesc);
		
	}
}
