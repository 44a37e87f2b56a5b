/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** The host, user and password used to sign on to a remote system. */
public class SystemSignonInformation {
	private String hostname;
	private String userId;
	private String password;

	public SystemSignonInformation() {
	}

	public SystemSignonInformation(String hostname, String userId, String password) {
		this.hostname = hostname;
		this.userId = userId;
		this.password = password;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
