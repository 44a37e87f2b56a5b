package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.ui.IEditorInput;

/**
 * Action that opens the WSDL file named by a node's file-name property.
 */
public class WSDLEditorOpenAction extends FileEditorOpenAction {

	private static final String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openWSDL"; //$NON-NLS-1$

	public WSDLEditorOpenAction(
		EMFGraphicalEditorPart part,
		FCMBlock node,
		EAttribute property,
		IEditorInput fileEditorInput,
		FileNamePropertyEditor callback) {
		// The property editor is handed on as the callback to the file-open base action.
		super(part, node, property, fileEditorInput, callback);
	}

	/**
	 * Returns the unique ID for this action
	 */
	public String getActionId() {
		return WSDLEditorOpenAction.ACTION_ID;
	}

	/**
	 * Returns the label to be used for the action.
	 * @return the label to be used for the action.
	 */
	public String getActionText() {
		return IBMNodesResources.WSDLEditorOpenAction_openWsdl;
	}

}
