// Stand-in for outside code: the J2C wizard framework's connector (RAR) import properties com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup (no part, no registry).
package com.ibm.j2c.ui.internal.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;

/** The properties of a resource adapter (RAR) import into a connector project, among them the target server. */
public class ConnectorImportPropertyGroup extends BasePropertyGroup {

	public ConnectorImportPropertyGroup(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description);
	}

	/** The group's target server property, or null when it has none. */
	public TargetServerProperty getTargetServerProperty() {
		for (IPropertyDescriptor property : getProperties()) {
			if (property instanceof TargetServerProperty) {
				return (TargetServerProperty) property;
			}
		}
		return null;
	}
}
