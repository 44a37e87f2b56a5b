/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a server configuration.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

public interface IServerConfiguration extends IElement {

	IServerConfigurationDelegate getDelegate();

	IServerConfigurationType getServerConfigurationType();

	/** A working copy of this configuration for editing. */
	IServerConfigurationWorkingCopy getWorkingCopy();

	/** The folder holding the configuration's files, as a file system path. */
	IPath getConfigurationDataPath();

	/** The workspace folder holding the configuration's files, or null when they lie outside. */
	IFolder getConfigurationDataFolder();
}
