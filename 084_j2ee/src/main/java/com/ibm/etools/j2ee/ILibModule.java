package com.ibm.etools.j2ee;

import org.eclipse.core.resources.IProject;

/**
 * A web library module: a workspace project whose output a web project ships as a jar in WEB-INF/lib.
 */
public interface ILibModule {

	/** The jar name the project is shipped as (e.g. util.jar). */
	String getJarName();

	/** The name of the library project. */
	String getProjectName();

	/** The library project in the workspace (it may not exist). */
	IProject getProject();
}
