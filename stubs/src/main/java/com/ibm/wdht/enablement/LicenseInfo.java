// Stand-in for the maker's runtime enablement (licence) framework, not served: the licence settings kept in a runtime properties file.
package com.ibm.wdht.enablement;

import java.util.Properties;

public class LicenseInfo {
	/** Property that holds the licensed number of connections; absent means not licensed. */
	public static final String LICENSED_CONNECTIONS = "LicensedConnections";

	private final Properties props;

	public LicenseInfo(Properties props) {
		this.props = props;
	}

	public Properties getProperties() {
		return props;
	}

	/** The licensed number of connections, 0 when none is set or the value is not a number. */
	public int getLicensedConnections() {
		try {
			return Integer.parseInt(props.getProperty(LICENSED_CONNECTIONS, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isLicensed() {
		return getLicensedConnections() > 0;
	}
}
