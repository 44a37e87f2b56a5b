// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.core.logical;

import java.util.List;

/** A sub-project of a logical project: the resources of one system in it. */
public interface ILogicalSubProject extends ILogicalContainer {
	String getName();

	ILogicalProject getProject();

	List getChildren();
}
