// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.core.logical;

/** An element of a logical project. */
public interface ILogicalResource {
	String getName();

	/** The container that holds this resource, or null for a project. */
	Object getLogicalParent();
}
