/*
 * Plain holder pairing a source project with a set of added references, both public mutable
 * fields.
 */
package com.ibm.etools.mft.refactor.ui;

import java.util.Set;

import org.eclipse.core.resources.IProject;

public class ProjectDependencyDelta {

	public IProject sourceProject;
	/**
	 * Raw Set, so element types are unchecked and readers must cast.
	 */
	public Set addedReferences;
}
