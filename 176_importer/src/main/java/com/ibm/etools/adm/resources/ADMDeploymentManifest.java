package com.ibm.etools.adm.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The deployments to publish together, in the order they were added. */
public class ADMDeploymentManifest {
	private final List deployments = new ArrayList();

	public void addDeployment(ADMDeployment deployment) {
		deployments.add(deployment);
	}

	public List getDeployments() {
		return Collections.unmodifiableList(deployments);
	}
}
