// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

import javax.xml.namespace.QName;

/** Describes a discovered service interface (a WSDL port type and its operations). */
public interface IInterfaceDescriptor {

	/** The qualified name of the port type, or null when there is none yet. */
	QName getPortType();

	/** The operations of the interface; may be null or empty. */
	IOperationDescriptor[] getOperations();
}
