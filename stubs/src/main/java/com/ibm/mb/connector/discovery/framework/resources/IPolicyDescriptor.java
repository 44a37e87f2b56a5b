// Stand-in for outside code: the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework.resources, served by no registry and held by no part). Only the members callers use.
package com.ibm.mb.connector.discovery.framework.resources;

/** Describes a policy a connector generates: the policy's name and type and its document. */
public interface IPolicyDescriptor extends IResourceDescriptor {
	String getPolicyName();
	String getPolicyType();
}
