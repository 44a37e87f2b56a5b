package com.ibm.etools.mft.debug.message;

/**
 * A message tree node that carries a value and the name of the value's type (see INodeTypes).
 */
public interface IValueNode extends INode {

	Object getNodeValue();

	void setNodeValue(Object value);

	String getNodeValueType();

	void setNodeValueType(String valueType);
}
