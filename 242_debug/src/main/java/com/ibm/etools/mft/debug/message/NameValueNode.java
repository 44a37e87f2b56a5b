package com.ibm.etools.mft.debug.message;

import java.io.Serializable;

/**
 * 
 * Name value node containing the element value
 * 
 */
public class NameValueNode extends NameNode implements IValueNode, Serializable {

	public static final String copyright = "Licensed Material - Property of Northwind Software " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "Northwind Software."; //$NON-NLS-1$
	static final long serialVersionUID = 6306624477064940659L;
	/**
	 * The value and its type string are kept separately and nothing here checks that they agree.
	 * NodeUtils chooses its conversion from the value's Java class, and for Calendar values also
	 * from this type string.
	 */
	protected Object value = null;

	protected String valueType = null;

	/**
	 * Creates a node with the given name, value type and value
	 */
	public NameValueNode(String nodeName, String valueType, Object value) {
		// This constructor gives the node no parent, so getRoot returns the node itself until it
		// is attached.
		super(nodeName);
		this.value = value;
		this.valueType = valueType;
		return;
	}

	/**
	 * 
	 * @param nodeName
	 *            name of the node
	 * @param value
	 *            value object of the node
	 * @param valueType
	 *            type of the value
	 * @param parent
	 *            parent node of this node
	 */
	public NameValueNode(String nodeName, Object value, String valueType,
			Node parent) {
		// The Node(Node) constructor calls parent.addChildNode, so parent must not be null. After
		// this call the node is already listed among the parent's children.
		super(nodeName, parent);
		this.value = value;
		this.valueType = valueType;
		return;
	}

	/**
	 * 
	 * @return value object contained in this node
	 */
	public Object getNodeValue() {
		return value;
	}

	/**
	 * 
	 * sets value object
	 */
	public void setNodeValue(Object value) {
		this.value = value;
		return;
	}

	/**
	 * 
	 * @return the type of value object
	 */
	public String getNodeValueType() {
		return valueType;
	}

	/**
	 * sets value type
	 */
	public void setNodeValueType(String valueType) {
		this.valueType = valueType;
		return;
	}

	/**
	 * 
	 * @return string representation of this object
	 */
	public String toString() {
		// A null value prints as "null", so toString never throws on an empty node. For example, a
		// node named "a" of type "INTEGER" with no value prints "a:INTEGER:null".
		if (value == null)
			return nodeName + ":" + valueType + ":" + "null"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		return nodeName + ":" + valueType + ":" + value.toString();} //$NON-NLS-1$ //$NON-NLS-2$
}
