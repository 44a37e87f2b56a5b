// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/**
 * Describes a data type (a global XML schema element or type) and the resource that defines it: the
 * resource's path, name (without extension) and file extension.
 */
public interface IDataTypeDescriptor {

	/** The local name of the element or type. */
	String getLocalName();

	/** The namespace of the element or type. */
	String getNamespace();

	/** The folder path of the defining resource. */
	String getPath();

	/** The name of the defining resource, without its file extension. */
	String getName();

	/** The file extension of the defining resource. */
	String getFileExtension();

	/** Whether the data type is a global element. */
	boolean isElement();

	/** Whether the data type is a global type. */
	boolean isType();
}
