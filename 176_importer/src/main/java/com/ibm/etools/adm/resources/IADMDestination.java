package com.ibm.etools.adm.resources;

/**
 * Where a deployment goes to (or is read from) on a deployment system.
 */
public interface IADMDestination {

	IADMDeploymentSystem getDeploymentSystem();
}
