// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** Describes one operation of an interface and the data types of its request, response and faults. */
public interface IOperationDescriptor {

	String getName();

	/** The request (input) data types; may be null or empty. */
	IDataTypeDescriptor[] getInputElements();

	/** The response (output) data types; null or empty for a one-way operation. */
	IDataTypeDescriptor[] getOutputElements();

	/** The fault data types; may be null or empty. */
	IDataTypeDescriptor[] getFaultElements();
}
