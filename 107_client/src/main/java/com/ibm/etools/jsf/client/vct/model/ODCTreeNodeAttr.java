/*
 * Holds the attributes of one treeNodeAttr element as a control model and supplies the base
 * control with its tag name, id prefix, display name and insert command. setNode copies the
 * element's seven attributes into fields. The setters change only those fields and never the
 * element.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCTreeNodeAttr extends AbstractODCControl implements ODCControl, ODCNames {
	private static final String CONTROL_NAME = 
		Messages._UI_ODC_TOOLS_ODCTreeNodeAttr_Tree_Node_Attribute_1;
	/**
	 * Prefix passed to the base class as the start of generated ids for this control.
	 */
	public static final String ID_PREFIX = "treenodeattr"; //$NON-NLS-1$
	
	private String fId;
	private String fClassName;
	private String fAttributeName;
	private String fReferenceName;
	private String fOpenIcon;
	private String fCloseIcon;
	private String fNodeLabel;
	
	public String getId() {
		return fId;
	}
	
	public String getClassName() {
		return fClassName;
	}
	
	public String getAttributeName() {
		return fAttributeName;
	}

	public String getReferenceName() {
		return fReferenceName;
	}

	public String getOpenIcon() {
		return fOpenIcon;
	}

	public String getCloseIcon() {
		return fCloseIcon;
	}
	
	public String getNodeLabel() {
		return fNodeLabel;
	}

	/**
	 * Like the other setters, this changes only the cached field; the DOM attribute stays
	 * unchanged.
	 */
	public void setId(String string) {
		fId = string;
	}
	
	public void setClassName(String string) {
		fClassName = string;
	}
	
	public void setAttributeName(String string) {
		fAttributeName = string;
	}

	public void setReferenceName(String string) {
		fReferenceName = string;
	}
	
	public void setOpenIcon(String string) {
		fOpenIcon = string;
	}
	
	public void setCloseIcon(String string) {
		fCloseIcon = string;
	}

	public void setNodeLabel(String string) {
		fNodeLabel = string;
	}

	/**
	 * Inserting this control uses InsertODCSolidCommand built on the given node factory.
	 */
	protected HTMLCommand getInsertCommand(NodeFactory nodeFactory) {
		return new InsertODCSolidCommand(nodeFactory);
	}

	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return "treeNodeAttr"; //$NON-NLS-1$
	}
	
	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	/**
	 * The fields are a snapshot taken when the node is set. Later attribute edits show up only
	 * after setNode runs again.
	 */
	public void setNode(Node node) {
		super.setNode(node);
		fId = getAttribute("id"); //$NON-NLS-1$
		fClassName = getAttribute("className"); //$NON-NLS-1$
		fAttributeName = getAttribute("attributeName"); //$NON-NLS-1$
		fReferenceName = getAttribute("referenceName"); //$NON-NLS-1$
		fOpenIcon = getAttribute("openIcon"); //$NON-NLS-1$
		fCloseIcon = getAttribute("closeIcon"); //$NON-NLS-1$
		fNodeLabel = getAttribute("nodeLabel"); //$NON-NLS-1$
	}
}
