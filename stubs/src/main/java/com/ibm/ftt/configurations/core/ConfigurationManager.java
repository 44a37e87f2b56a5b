/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.configurations.core;

import java.io.File;

import com.ibm.ftt.configurations.extensionpoints.IConfigurationFile;
import com.ibm.ftt.configurations.file.ConfigurationFile;
import com.ibm.ftt.resources.core.physical.IOSImage;

/**
 * The configuration files of the systems. Here each file of a system is a local folder
 * <code>&lt;root&gt;/&lt;system&gt;/&lt;file id&gt;</code>, the root being the system property
 * com.ibm.ftt.configurations.root (default: the user's home/.ftt-configurations).
 */
public class ConfigurationManager {

	/** The configuration file of that id for the system, its folder made if needed; null without a system. */
	public IConfigurationFile getFile(String id, IOSImage system) {
		if (id == null || system == null || system.getName() == null) {
			return null;
		}
		String root = System.getProperty("com.ibm.ftt.configurations.root", //-NLS-1$
				System.getProperty("user.home") + File.separator + ".ftt-configurations"); //-NLS-1$ //-NLS-2$
		File folder = new File(new File(root, system.getName()), id);
		folder.mkdirs();
		ConfigurationFile file = new ConfigurationFile();
		file.setLocalPath(folder.getAbsolutePath());
		return file;
	}
}
