/*
 * Models a bfPanel tag with an id, a name and a finish/cancel-button flag. setNode binds the
 * control to a page node and reloads all three fields from its attributes. The no-argument
 * constructor leaves the node unset and starts the flag at false, and the setters change only the
 * fields. Insertion uses an InsertODCContainerCommand, and generated ids use the bfpanel prefix.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCContainerCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCBFPanel extends AbstractODCControl 
		implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCPanel_Panel_1; 

	public static final String ID_PREFIX = "bfpanel"; //$NON-NLS-1$
	
	private String fId; // panel id
	private String fName; // panel name
	/**
	 * Null when the node lacks the attribute or has it empty, and isShowFinishCancelButton then
	 * reports false.
	 */
	private Boolean fShowFinishCancelButton; // panel showFinishCancelButton
	
	public ODCBFPanel() {
		setShowFinishCancelButton(false);
	}

	public String getId() {
		return fId;
	}

	public void setId(String id) {
		fId = id;
	}

	public String getName() {
		return fName;
	}

	public void setName(String string) {
		fName = string;
	}

	public boolean isShowFinishCancelButton() {
		return getBooleanValue(fShowFinishCancelButton);
	}

	public void setShowFinishCancelButton(boolean b) {
		// Keeps the current Boolean if it already equals b, otherwise stores Boolean.TRUE or
		// FALSE, so the field is never null after this call.
		fShowFinishCancelButton = getBooleanObject(fShowFinishCancelButton, b);
	}

	protected HTMLCommand getInsertCommand(NodeFactory nodeFactory) {
		return new InsertODCContainerCommand(nodeFactory);
	}

	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return "bfPanel"; //$NON-NLS-1$
	}

	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	public void setNode(Node node) {
		super.setNode(node);
		fId = getAttribute("id"); //$NON-NLS-1$
		fName = getAttribute("name"); //$NON-NLS-1$
		fShowFinishCancelButton = getBooleanObjectAttribute("showFinishCancelButton"); //$NON-NLS-1$
	}
}
