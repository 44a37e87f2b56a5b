/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.configurations.events;

import com.ibm.ftt.configurations.extensionpoints.IConfigurationFile;

/** A configuration file of a system changed. */
public interface IConfigurationChangeEvent {
	IConfigurationFile getFile();
}
