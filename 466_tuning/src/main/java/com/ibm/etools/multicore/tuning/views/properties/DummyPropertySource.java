package com.ibm.etools.multicore.tuning.views.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Property source for node types that have no properties.
 */
public class DummyPropertySource implements IProfileTreeNodePropertySource {

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[0];
	}

	public Object getPropertyValue(Object id) {
		return null;
	}
}
