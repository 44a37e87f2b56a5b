// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** A resource a connector generated: its contents and its descriptor, whose name and path the caller may change. */
public interface IConnectorGeneratedResource {
	byte[] getContentsAsBytes();
	IResourceDescriptor getDescriptor();
	void updateName(String name);
	void updatePath(String path);
}
