/*
 * Stand-in for the maker's z/OS projects framework (com.ibm.ftt.resources.core), which no registry serves:
 * added for the MFS editor (179_ui). The logical projects registered in the stand-in registry.
 */
package com.ibm.ftt.resources.core;

/** The registry of logical projects and their sub-projects. */
public interface IAbstractProjectRegistry {
	Object[] getProjects();

	Object[] getSubProjects();
}
