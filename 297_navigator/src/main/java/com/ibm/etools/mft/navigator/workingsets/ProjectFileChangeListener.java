package com.ibm.etools.mft.navigator.workingsets;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Project file changes in the navigator's working sets. Only the member that built callers use is
 * here: the new broker project wizard registers each project it creates in newBrokerProjects
 * before the project's description is built, so the project is known as a new broker project when
 * its creation events arrive.
 */
public class ProjectFileChangeListener {

	/** The broker projects that the new project wizards are creating. */
	public static final Set<IProject> newBrokerProjects = Collections.synchronizedSet(new HashSet<IProject>());
}
