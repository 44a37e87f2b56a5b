package com.ibm.etools.mft.debug.command.esql.core;

import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowInstanceContainer;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameNode;

/**
 * Represents an ESQL variable.
 */
public class ESQLVariableContainer extends FlowInstanceContainer {

	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = -2414771076631276369L;
	private Object variable;
	private int stackIndex;

	/**
	 * constructor
	 * 
	 * @param fi
	 *            the flow instance
	 * @param variable
	 *            the variable
	 * @param stackIndex
	 *            the stack index
	 * @exception ESQLCoreException if the variable is null
	 */
	public ESQLVariableContainer(
			FlowInstance fi,
			Object variable,
			int stackIndex) throws DebugCommException,
			ESQLCoreException {
		// The superclass constructor runs before the null check, so it still runs even when the
		// variable is rejected.
		super(fi);

		if (variable == null) {
			throw new ESQLCoreException(ESQLCoreConstants.NULL_VARIABLE);
		}

		this.variable = variable;
		this.stackIndex = stackIndex;
	}

	/**
	 * This returns the variable.
	 * @return the variable
	 */
	public java.lang.Object getVariable() {
		return this.variable;
	}

	/**
	 * This returns the node name.
	 * @return the node name
	 */
	public String getNodeName() {
		String nodeName = null;

		// Variables that are not a NameNode get a fixed placeholder name instead of null.
		if ((this.variable) instanceof NameNode) {
			nodeName = ((NameNode) variable).getNodeName();
		} else {
			nodeName = "UnknowNodeName";
		}

		return nodeName;
	}

	/**
	 * This returns the node value.
	 * @return the node value in java value format
	 */
	public java.lang.Object getNodeValue() {
		Object nodeValue = null;

		// When the variable is not an IValueNode, the raw object itself is returned as its value.
		if ((this.variable) instanceof IValueNode) {
			nodeValue = ((IValueNode) variable).getNodeValue();
		} else {
			nodeValue = this.variable;
		}

		return nodeValue;
	}

	/**
	 * This returns the ESQL object type.
	 * @return the ESQL object type
	 */
	public java.lang.String getNodeValueType() {
		String nodeValueType = null;

		if ((this.variable) instanceof IValueNode) {
			nodeValueType = ((IValueNode) variable).getNodeValueType();
		} else {
			nodeValueType = "Unknown";
		}

		return nodeValueType;
	}

	/**
	 * This returns the stackIndex.
	 * @return the stackIndex
	 */
	public int getStackIndex() {
		return this.stackIndex;
	}

}
