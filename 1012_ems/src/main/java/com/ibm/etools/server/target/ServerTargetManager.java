package com.ibm.etools.server.target;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IProjectProperties;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Answers the server target of a project from the server tools' project properties.
 */
public class ServerTargetManager {

	/** The project's server target, or null when it targets no server runtime. */
	public static ServerTargetType getServerTargetType(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime runtime = properties == null ? null : properties.getRuntimeTarget();
		if (runtime == null || runtime.getRuntimeType() == null)
			return null;
		return new ServerTargetType(runtime);
	}
}
