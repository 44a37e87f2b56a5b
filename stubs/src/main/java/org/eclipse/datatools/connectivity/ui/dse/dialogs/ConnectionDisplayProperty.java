/*
 * Stand-in for the Data Tools Platform's connection UI (org.eclipse.datatools.connectivity.ui,
 * .sqm.server.ui), which neither Debian nor Maven Central serves (Central has only the headless
 * connectivity and SQL model bundles, BIRT runtime's copies). Only the members the project calls are present.
 */
package org.eclipse.datatools.connectivity.ui.dse.dialogs;

/** One property of a connection shown in the existing connections table: its label and value. */
public class ConnectionDisplayProperty {
	private final String propertyName;
	private final String value;

	public ConnectionDisplayProperty(String propertyName, String value) {
		this.propertyName = propertyName;
		this.value = value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getValue() {
		return value;
	}
}
