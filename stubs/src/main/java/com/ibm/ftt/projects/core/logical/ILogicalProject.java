// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.core.logical;

import java.util.List;

/** A logical project: its sub-projects (one per system) and other children. */
public interface ILogicalProject extends ILogicalContainer {
	String getName();

	List getChildren();
}
