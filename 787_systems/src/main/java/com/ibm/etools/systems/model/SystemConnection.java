package com.ibm.etools.systems.model;

import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;

/**
 * A connection to a remote system: its profile, its name (alias), the host, the system type and
 * the subsystem of the system's files.
 */
public class SystemConnection {

	private final String profileName;
	private final String aliasName;
	private final String hostName;
	private final String systemType;
	private final IRemoteFileSubSystem fileSubSystem;

	public SystemConnection(String profileName, String aliasName, String hostName, String systemType,
			IRemoteFileSubSystem fileSubSystem) {
		this.profileName = profileName;
		this.aliasName = aliasName;
		this.hostName = hostName;
		this.systemType = systemType;
		this.fileSubSystem = fileSubSystem;
	}

	public String getProfileName() {
		return profileName;
	}

	/** The name of the profile owning the connection (as {@link #getProfileName()}). */
	public String getSystemProfileName() {
		return profileName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getSystemType() {
		return systemType;
	}

	public IRemoteFileSubSystem getFileSubSystem() {
		return fileSubSystem;
	}
}
