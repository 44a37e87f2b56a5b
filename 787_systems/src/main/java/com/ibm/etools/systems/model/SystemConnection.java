package com.ibm.etools.systems.model;

import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;

/**
 * A connection to a remote system: its profile, its name (alias), the host, the system type and
 * the subsystem of the system's files.
 */
public class SystemConnection {

	private String profileName;
	private String aliasName;
	private String hostName;
	private final String systemType;
	private IRemoteFileSubSystem fileSubSystem;
	private String description;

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

	/** Sets the subsystem of the system's files (one made by the part serving the system type). */
	public void setFileSubSystem(IRemoteFileSubSystem fileSubSystem) {
		this.fileSubSystem = fileSubSystem;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The profile owning the connection, from the system registry. */
	public SystemProfile getSystemProfile() {
		return com.ibm.etools.systems.core.SystemPlugin.getTheSystemRegistry().getSystemProfile(profileName);
	}

	/** Whether two user ids of this connection's system are the same (as written; null only matches null). */
	public boolean compareUserIds(String userId1, String userId2) {
		return userId1 == null ? userId2 == null : userId1.equals(userId2);
	}

	/** The pool of the profile's connections, from the system registry. */
	public SystemConnectionPool getConnectionPool() {
		return com.ibm.etools.systems.core.SystemPlugin.getTheSystemRegistry().getConnectionPool(profileName);
	}
}
