package com.ibm.etools.adm.resources;

/**
 * One request to the Application Deployment Manager, aimed at a destination.
 */
public class ADMDeployment {

	private final IADMDestination destination;

	public ADMDeployment(IADMDestination destination) {
		this.destination = destination;
	}

	public IADMDestination getDestination() {
		return destination;
	}
}
