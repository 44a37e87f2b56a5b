/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.configurations.events;

/** Told when a system's configuration file changes. */
public interface IConfigurationChangeListener {
	void configurationChanged(IConfigurationChangeEvent event);
}
