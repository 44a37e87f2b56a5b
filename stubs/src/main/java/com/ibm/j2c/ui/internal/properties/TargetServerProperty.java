// Stand-in for outside code: the J2C wizard framework's target server property com.ibm.j2c.ui.internal.properties.TargetServerProperty (no part, no registry).
package com.ibm.j2c.ui.internal.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/** The server a connector import targets, chosen among the property type's valid values (server names). */
public class TargetServerProperty extends BaseSingleValuedProperty {

	public TargetServerProperty(String name, String displayName, String description, BasePropertyGroup propertyGroup)
			throws CoreException {
		super(name, displayName, description, String.class, propertyGroup);
	}
}
