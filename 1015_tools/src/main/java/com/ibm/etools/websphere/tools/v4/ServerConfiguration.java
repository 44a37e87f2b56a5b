package com.ibm.etools.websphere.tools.v4;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.ibm.etools.websphere.tools.v4.model.IWebSphereV4ServerConfiguration;

/**
 * The configuration of a WebSphere v4 test server, as its validators read it: the paths its
 * default path settings name, whether global security is on and the custom services it enables.
 */
public class ServerConfiguration implements IWebSphereV4ServerConfiguration {
	private final String[] defaultPaths;
	private final Boolean isEnabledSecurity;
	private final List enabledCustomServices;

	public ServerConfiguration(String[] defaultPaths, Boolean isEnabledSecurity, String[] enabledCustomServices) {
		this.defaultPaths = defaultPaths == null ? new String[0] : defaultPaths;
		this.isEnabledSecurity = isEnabledSecurity;
		this.enabledCustomServices = Arrays.asList(enabledCustomServices == null ? new String[0] : enabledCustomServices);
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

	public boolean getIsEnabledCustomService(String className) {
		return enabledCustomServices.contains(className);
	}
}
