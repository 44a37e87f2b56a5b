package com.ibm.etools.adm.resources;

/**
 * A remote system that the Application Deployment Manager publishes to and reads from, known by
 * its connection alias and its kind (for example "WDZ-MVS").
 */
public interface IADMDeploymentSystem {

	String getName();

	String getType();
}
