/*
 * Concrete contribution module whose fixed version "1.1" the factory passes to createModule as the
 * module version.
 */
package com.ibm.etools.sca.internal.server.core.module.contribution;

import org.eclipse.core.resources.IProject;

public class ContributionDeployable extends ContributionModule {
	public ContributionDeployable(IProject project, String id) {
		super(project, id);
	}

	public String getVersion() {
		return "1.1";
	}

}
