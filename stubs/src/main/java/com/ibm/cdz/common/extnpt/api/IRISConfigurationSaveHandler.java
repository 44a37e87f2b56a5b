/*
 * Stand-in for the maker's z/OS tooling common plug-in (com.ibm.cdz.common), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.cdz.common.extnpt.api;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** Called when the remote index search settings of a subsystem were saved, to pass them on to the system's configuration files. */
public interface IRISConfigurationSaveHandler {
	void configurationSaved(ISubSystem subSystem);
}
