package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Model bean for a clientBinder tag; id and value are cached in fields and only reach the tag
 * through prepareForUpdate.
 */
public class ODCClientBinder
	extends AbstractODCControl
	implements ODCControl, ODCNames {
	private static final String CONTROL_NAME =
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCBinder_Binder_1"); //$NON-NLS-1$

	private String fId;
	private String fValue;

	public ODCClientBinder() {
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
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getInsertCommand()
	 */
	protected HTMLCommand getInsertCommand(NodeFactory factory) {
		return new InsertODCSolidCommand(factory);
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
		return "clientBinder"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(Node)
	 */
	public void setNode(Node n) {
		// The superclass must bind the node first, since getAttribute reads from the node it
		// holds.
		super.setNode(n);
		// Overwrites any id or value set before binding, so setters must be called after setNode
		// to take effect.
		fId = getAttribute("id"); //$NON-NLS-1$
		fValue = getAttribute("value"); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
	 */
	public void prepareForUpdate() {
		// Writes the cached fields back to the node; the field order here is the order the
		// attributes are set.
		setAttribute("id", fId); //$NON-NLS-1$
		setAttribute("value", fValue); //$NON-NLS-1$
	}
}
