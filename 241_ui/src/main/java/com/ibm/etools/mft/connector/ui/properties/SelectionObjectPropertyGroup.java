package com.ibm.etools.mft.connector.ui.properties;

import org.eclipse.core.runtime.CoreException;

/**
 * This property group provides a mapping for the required UI selected objects
 * and its properties.
 */
public class SelectionObjectPropertyGroup extends PropertyGroup {

	// objectType identifies which objects this group applies to.
	private String[] objectType;
	
	public String[] getObjectType() {
		return objectType;
	}

	public void setObjectType(String[] objectType) {
		this.objectType = objectType;
	}

	public SelectionObjectPropertyGroup(String name, String displayName,
			String description) throws CoreException {
		super(name, displayName, description);
	}
	
	public Object clone() throws CloneNotSupportedException {
		SelectionObjectPropertyGroup clone = (SelectionObjectPropertyGroup) super.clone();
		// The clone shares the same objectType array reference. It is not copied.
		clone.objectType = this.objectType;
		return clone;
	}


	
}
