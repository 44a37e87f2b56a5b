package com.ibm.etools.websphere.tools.v5;

import java.io.File;

import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;

/**
 * The configuration of a WebSphere v5 test server, as its validators read it: the paths its
 * default path settings name and whether global security is on.
 */
public class ServerConfiguration implements IWebSphereServerConfiguration {
	private final String[] defaultPaths;
	private final Boolean isEnabledSecurity;

	public ServerConfiguration(String[] defaultPaths, Boolean isEnabledSecurity) {
		this.defaultPaths = defaultPaths == null ? new String[0] : defaultPaths;
		this.isEnabledSecurity = isEnabledSecurity;
	}

	/**
	 * Returns true when every default path names an existing file or folder.
	 */
	public boolean isValidDefaultPaths() {
		for (int i = 0; i < defaultPaths.length; i++) {
			if (defaultPaths[i] == null || !new File(defaultPaths[i]).exists())
				return false;
		}
		return true;
	}

	/**
	 * Returns whether global security is enabled, or null when the configuration does not say.
	 */
	public Boolean getIsEnabledSecurity() {
		return isEnabledSecurity;
	}
}
