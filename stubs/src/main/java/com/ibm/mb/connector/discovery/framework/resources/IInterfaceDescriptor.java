// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

import javax.xml.namespace.QName;

/** Describes a discovered service interface (a WSDL port type and its operations). */
public interface IInterfaceDescriptor {

	/** The qualified name of the port type, or null when there is none yet. */
	QName getPortType();

	/** The operations of the interface; may be null or empty. */
	IOperationDescriptor[] getOperations();
	/** The name of the WSDL resource that defines the interface, without its file extension. */
	String getName();
	/** The folder path of the WSDL resource, or null. */
	String getPath();
	/** The file extension of the WSDL resource. */
	String getFileExtension();
	/** The endpoint address of the interface's binding, or null. */
	String getEndpointType();
	/** A detailed description of the interface for the user, or null. */
	String getDetailedDescription();
}
