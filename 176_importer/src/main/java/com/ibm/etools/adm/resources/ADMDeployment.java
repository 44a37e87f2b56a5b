package com.ibm.etools.adm.resources;

/**
 * One request to the Application Deployment Manager, aimed at a destination.
 */
public class ADMDeployment {

	private final IADMDestination destination;
	private IADMOrigination origination;

	public ADMDeployment(IADMDestination destination) {
		this.destination = destination;
	}

	/** A deployment that copies what the origination names to the destination. */
	public ADMDeployment(IADMOrigination origination, IADMDestination destination) {
		this(destination);
		this.origination = origination;
	}

	/** Where the deployed resource comes from; null for a deployment that only reads the destination. */
	public IADMOrigination getOrigination() {
		return origination;
	}

	public IADMDestination getDestination() {
		return destination;
	}
}
