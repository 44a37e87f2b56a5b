package com.ibm.etools.websphere.tools.internal.util;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;

/**
 * Helpers on deployables.
 */
public class DeployableUtil {
	private DeployableUtil() {
	}

	/** The workspace project of a deployable, or null when it is no project deployable. */
	public static IProject getProject(IDeployable deployable) {
		if (deployable instanceof IDeployableProject)
			return ((IDeployableProject) deployable).getProject();
		return null;
	}
}
