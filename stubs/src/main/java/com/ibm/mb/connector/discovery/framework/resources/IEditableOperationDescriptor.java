// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** An operation description whose name the user may change when it is editable. */
public interface IEditableOperationDescriptor extends IOperationDescriptor {

	boolean isEditable();

	void setName(String name);
}
