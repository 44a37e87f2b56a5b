/*
 * Minimal contract for the node-specific sources that ProfileTreeNodePropertySource forwards its
 * descriptor and value requests to.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

public interface IProfileTreeNodePropertySource {

	public IPropertyDescriptor[] getPropertyDescriptors();	
	public Object getPropertyValue(Object id);	
}
