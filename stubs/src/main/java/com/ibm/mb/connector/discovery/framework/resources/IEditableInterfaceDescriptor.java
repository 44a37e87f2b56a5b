/*
 * Stand-in for the maker's connector discovery framework interface
 * com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor (served by no registry and
 * held by no part). Only the members callers use.
 */
package com.ibm.mb.connector.discovery.framework.resources;

/** An interface (service) description that the user can edit. */
public interface IEditableInterfaceDescriptor extends IInterfaceDescriptor
{
	/** Whether the user may change the interface (its operations and their data types). */
	boolean isEditable();

	/** The default message configuration of the interface: whether messages are built from types or elements. */
	String getDefaultMessageConfiguration();

	void setDefaultMessageConfiguration(String configuration);
}
