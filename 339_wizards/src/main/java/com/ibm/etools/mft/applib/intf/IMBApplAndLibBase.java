package com.ibm.etools.mft.applib.intf;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * An application or library of the workspace: a project with the application or library nature.
 */
public interface IMBApplAndLibBase {

	/** The application or library project. */
	IProject getProject();

	/**
	 * The Message Broker project that holds the application's or library's own artefacts and its
	 * references to member projects: the application or library project itself.
	 */
	IProject getDefaultMBProject();

	/** The projects that belong to it: the open projects it references. */
	List<IProject> getAllMemberProjects();
}
