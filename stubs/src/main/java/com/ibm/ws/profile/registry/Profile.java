// Stand-in for the the application server profile registry (com.ibm.ws.profile.registry), the
// maker's server library: one profile of a server installation, as its profile registry lists it.
package com.ibm.ws.profile.registry;

import java.io.File;

public class Profile {

	private final String name;
	private final File path;
	private final boolean isDefault;

	public Profile(String name, File path, boolean isDefault) {
		this.name = name;
		this.path = path;
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public File getPath() {
		return path;
	}

	public boolean isDefault() {
		return isDefault;
	}
}
