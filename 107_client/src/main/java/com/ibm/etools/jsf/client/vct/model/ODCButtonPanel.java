/*
 * Models a buttonPanel tag holding an id and an alignContent string. setNode binds the control to
 * a page node and reloads both from its attributes, and the setters change only the fields.
 * Insertion uses an InsertODCContainerCommand, and generated ids use the bp prefix.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCContainerCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCButtonPanel extends AbstractODCControl 
		implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages.ODCButtonPanel_ButtonPanel; 

	public static final String ID_PREFIX = "bp"; //$NON-NLS-1$

	/**
	 * Stays null until setNode or setId runs, and a null id is what setUniqueIdsToChildren looks
	 * for when it hands out generated ids.
	 */
	private String fId; // control id
	private String fAlignContent;
	
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected HTMLCommand getInsertCommand(NodeFactory nodeFactory) {
		return new InsertODCContainerCommand(nodeFactory);
	}

	protected String getLocalTagName() {
		return "buttonPanel"; //$NON-NLS-1$
	}

	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	public String getId() {
		return fId;
	}

	public void setId(String id) {
		fId = id;
	}
	
	public String getAlignContent() {
		return fAlignContent;
	}

	public void setAlignContent(String align) {
		fAlignContent = align;
	}

	public void setNode(Node node) {
		super.setNode(node);
		fId = getAttribute("id"); //$NON-NLS-1$
		fAlignContent = getAttribute("alignContent"); //$NON-NLS-1$
	}
}
