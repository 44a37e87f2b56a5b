package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.command.InsertClientDataCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Model bean for a clientData tag carrying id, value and modelName, read in setNode and written
 * back in prepareForUpdate.
 */
public class ODCClientData
	extends AbstractODCControl
	implements ODCControl, ODCNames {
	private static final String CONTROL_NAME =
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCClientData_Client_Data_1"); //$NON-NLS-1$

	private String fId;
	private String fValue;
	private String fModelName;

	public ODCClientData() {
		super();
	}

	/**
	 * @return Returns the id
	 */
	public String getId() {
		return fId;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		fId = id;
	}
	/**
	 * @return Returns the value
	 */
	public String getValue() {
		return fValue;
	}
	/**
	 * @param value The value to set.
	 */
	public void setValue(String value) {
		fValue = value;
	}
	/**
	 * @return Returns the modelName
	 */
	public String getModelName() {
		return fModelName;
	}
	/**
	 * @param modelName The modelName to set.
	 */
	public void setModelName(String modelName) {
		fModelName = modelName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getInsertCommand()
	 */
	protected HTMLCommand getInsertCommand(NodeFactory factory) {
		return new InsertClientDataCommand(factory);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getLocalTagName()
	 */
	protected String getLocalTagName() {
		return "clientData"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(Node)
	 */
	public void setNode(Node n) {
		// Bind the node before reading attributes, because getAttribute works on the node set
		// here.
		super.setNode(n);

		// Any values passed to the setters before this call are replaced by what the tag holds.
		fId = getAttribute("id"); //$NON-NLS-1$
		fValue = getAttribute("value"); //$NON-NLS-1$
		fModelName = getAttribute("modelName"); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
	 */
	public void prepareForUpdate() {
		// Pushes the three cached fields onto the node; a field added to the class needs a
		// matching line here and in setNode.
		setAttribute("id", fId); //$NON-NLS-1$
		setAttribute("value", fValue); //$NON-NLS-1$
		setAttribute("modelName", fModelName); //$NON-NLS-1$
	}
}
