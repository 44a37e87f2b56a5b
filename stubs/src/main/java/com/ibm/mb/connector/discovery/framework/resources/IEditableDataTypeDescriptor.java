// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** A data type description the user may point at another element or type when it is editable. */
public interface IEditableDataTypeDescriptor extends IDataTypeDescriptor {

	boolean isEditable();

	void setLocalName(String localName);

	void setNamespace(String namespace);

	/** Sets whether the data type is a global element (true) or a global type (false). */
	void setElement(boolean element);

	void setPath(String path);

	void setResourceName(String resourceName);

	/** Sets the object the data type was chosen from (for instance the defining file). */
	void setData(Object data);
}
