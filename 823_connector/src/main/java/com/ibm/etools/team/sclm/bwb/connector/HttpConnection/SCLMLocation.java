package com.ibm.etools.team.sclm.bwb.connector.HttpConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The class maintain the location information for either SCLM Host connect
 * spec: Host domain name Host IP address Port
 */
public class SCLMLocation implements ISCLMLocation {

	/* The copyright notice property */
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5655-R37 (C) Copyright IBM Corp. 2005, 2006 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	private String host;

	private String port;

	public static QualifiedName Qhost = new QualifiedName(
			"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "Host"); //$NON-NLS-1$ //$NON-NLS-2$

	public static QualifiedName Qport = new QualifiedName(
			"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "Port"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Constructor Get a SCLMLocation instance from a location string of the
	 * form host:port
	 * <p>
	 * 
	 * @param location
	 *            A valid SCLM location
	 */
	public SCLMLocation(String location) {
		// Split at the first colon: "host:123" gives host "host" and port "123". Without a colon,
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		host = location.substring(0, location.indexOf(":")); //$NON-NLS-1$
		port = location.substring(location.indexOf(":") + 1); //$NON-NLS-1$
	}

	/**
	 * Constructor Get a SCLMLocation instance after the user has connected to
	 * this location
	 * <p>
	 * 
	 * @param res
	 *            A resource in a project having an SCLM location
	 */
	public SCLMLocation(IResource res) {
		// Reads the values stored by setProperties on the project; either may be null if they were
		// never set.
		host = PrptyMng.getPersistentProperty(res.getProject(), Qhost);
		port = PrptyMng.getPersistentProperty(res.getProject(), Qport);
	}

	/**
	 * Constructor Get a SCLMLocation instance after the user chooses host and
	 * port
	 * <p>
	 * 
	 * @param host
	 * @param port
	 */
	public SCLMLocation(String host, String port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Return the connection information as the format host:port
	 * <p>
	 */
	public String toString() {
		// This string is the key used by SCLMConnections for logons and lock objects.
		return host + ":" + port; //$NON-NLS-1$
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	/**
	 * Update the provider property
	 * <p>
	 * 
	 * @param res
	 */
	public void setProperties(IResource res) {
		// set host property
		PrptyMng.setPersistentProperty(res, Qhost, host);

		// set port property
		PrptyMng.setPersistentProperty(res, Qport, port);

	}

	/**
	 * Remove the provider properties
	 * <p>
	 * 
	 * @param res
	 */
	public void removeProperties(IResource res) {
		// clear host property
		PrptyMng.setPersistentProperty(res, Qhost, null);

		// clear port property
		PrptyMng.setPersistentProperty(res, Qport, null);

	}

	/**
	 * This method is for testing provider properties only
	 * <p>
	 */
	public String getProperties(IResource res) {
		try {
			String properties = "Properties managed by [com.ibm.etools.team.sclm.connector.HttpConnection.SCLMLocation]\n\n"; //$NON-NLS-1$
			properties += "Property name [persistent]  [session]\n"; //$NON-NLS-1$

			// log host
			properties += "Host [" + res.getPersistentProperty(Qhost) //$NON-NLS-1$
					+ "]  [" + res.getSessionProperty(Qhost) + "]\n"; //$NON-NLS-1$ //$NON-NLS-2$

			// port
			properties += "Port [" + res.getPersistentProperty(Qport) //$NON-NLS-1$
					+ "]  [" + res.getSessionProperty(Qport) + "]\n"; //$NON-NLS-1$ //$NON-NLS-2$

			return properties;
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Compare to see if the two Locations point to the same connection.
	 * 
	 * @param o
	 *            A reference location to compare with
	 */
	public boolean equals(Object o) {
		if (o instanceof SCLMLocation) {
			SCLMLocation otherLocation = (SCLMLocation) o;
			// Throws NullPointerException if this host or port is null, even though hashCode
			// allows null.
			if (host.equalsIgnoreCase(otherLocation.getHost())
					&& port.equalsIgnoreCase(otherLocation.getPort())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hash code consistent with the case-insensitive equals, so locations can
	 * be used as table keys.
	 */
	public int hashCode() {
		// Upper-casing keeps this consistent with the case-insensitive equals, so "abc:80" and
		// "ABC:80" hash the same.
		int result = host == null ? 0 : host.toUpperCase().hashCode();
		return 31 * result + (port == null ? 0 : port.toUpperCase().hashCode());
	}

}
