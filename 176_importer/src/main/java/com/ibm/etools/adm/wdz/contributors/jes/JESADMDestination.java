package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;

/** The job entry subsystem of a system: the origination (JCL) is submitted there as a job. */
public class JESADMDestination implements IADMDestination {
	private final IADMDeploymentSystem system;
	private final int action;

	public JESADMDestination(IADMDeploymentSystem system, int action) {
		this.system = system;
		this.action = action;
	}

	public IADMDeploymentSystem getDeploymentSystem() {
		return system;
	}

	public int getAction() {
		return action;
	}

	public String toString() {
		return "JES"; //$NON-NLS-1$
	}
}
