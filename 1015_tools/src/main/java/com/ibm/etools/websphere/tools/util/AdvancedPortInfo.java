/*
 * Holds seven port numbers for a server's advanced settings, filled in all at once by the
 * constructor and changeable one at a time through setters. No value is checked, so 0, negative or
 * duplicate ports are stored and returned exactly as given.
 */
package com.ibm.etools.websphere.tools.util;

/**
 * This class contains information about the advanced port settings
 * of a server
 */

public class AdvancedPortInfo {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	private int objectLevelTracePort;
	private int locationServiceDaemonPort;
	private int traceServerPort;
	private int namingServicePort;
	private int orbBootstrapPort;
	private int adminHostPort;
	private int sslEnabledPort;
	
	/**
	 * All seven parameters are int, so passing them in the wrong order still compiles and silently
	 * stores each port in the wrong field; keep the order naming-service-after-trace-server
	 * exactly as listed.
	 */
	public AdvancedPortInfo(
		int objectLevelTracePort,
		int locationServiceDaemonPort,
		int traceServerPort,
		int namingServicePort,
		int orbBootstrapPort,
		int adminHostPort,
		int sslEnabledPort) {
		super();
		this.objectLevelTracePort = objectLevelTracePort;
		this.locationServiceDaemonPort = locationServiceDaemonPort;
		this.traceServerPort = traceServerPort;
		this.namingServicePort = namingServicePort;
		this.orbBootstrapPort = orbBootstrapPort;
		this.adminHostPort = adminHostPort;
		this.sslEnabledPort = sslEnabledPort;
	}
	
	public int getAdminHostPort() {
		return adminHostPort;
	}

	public int getLocationServiceDaemonPort() {
		return locationServiceDaemonPort;
	}

	public int getNamingServicePort() {
		return namingServicePort;
	}

	public int getObjectLevelTracePort() {
		return objectLevelTracePort;
	}

	public int getOrbBootstrapPort() {
		return orbBootstrapPort;
	}

	public int getSslEnabledPort() {
		return sslEnabledPort;
	}

	public int getTraceServerPort() {
		return traceServerPort;
	}

	/**
	 * Like every setter here, it does no range check.
	 */
	public void setAdminHostPort(int i) {
		adminHostPort = i;
	}

	public void setLocationServiceDaemonPort(int i) {
		locationServiceDaemonPort = i;
	}

	public void setNamingServicePort(int i) {
		namingServicePort = i;
	}

	public void setObjectLevelTracePort(int i) {
		objectLevelTracePort = i;
	}

	public void setOrbBootstrapPort(int i) {
		orbBootstrapPort = i;
	}

	public void setSslEnabledPort(int i) {
		sslEnabledPort = i;
	}

	public void setTraceServerPort(int i) {
		traceServerPort = i;
	}

}
