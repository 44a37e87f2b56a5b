// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** Describes a resource a connector generates: its folder path, name, file extension and connector data. */
public interface IResourceDescriptor {
	/** The folder path of the resource (relative to the project), or null. */
	String getPath();
	/** The name of the resource. */
	String getName();
	/** The file extension of the resource. */
	String getFileExtension();
	/** The connector's own data about the resource (for a policy: its policy type). */
	Object getData();
}
