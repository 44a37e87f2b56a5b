package com.ibm.etools.common.internal.migration;

import org.eclipse.core.resources.IProject;

/**
 * Written for the build (in no part): a project migrator of the common migration framework, as the
 * migrators of 104 and 092 implement it; migrate returns whether the project was changed.
 */
public interface IMigrator {
	boolean migrate(IProject project);
}
