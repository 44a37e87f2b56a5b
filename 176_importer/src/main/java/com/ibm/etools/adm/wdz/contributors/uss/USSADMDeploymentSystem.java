package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;

/**
 * A z/OS UNIX System Services system deployed to, known by its connection alias.
 */
public class USSADMDeploymentSystem implements IADMDeploymentSystem {
	public static final String TYPE = "WDZ-USS"; //$NON-NLS-1$

	private final String name;

	public USSADMDeploymentSystem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return TYPE;
	}
}
