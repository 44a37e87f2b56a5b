/*
 * Exposes a configurable service's properties as read-only rows in the Eclipse Properties view.
 * The owning ConfigurableServiceModel injects itself through setModel before handing this source
 * out. Both descriptors and values are read from that model's Properties, with the csName and
 * csType keys hidden.
 */
package com.ibm.etools.mft.broker.runtime.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ConfigurableServicePropertySource extends DeployedObjectModelPropertySource {
  protected List<IPropertyDescriptor> propertyDescriptors;
  
	public Object getEditableValue() {
		return null;
	}
	
	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Without a model there is nothing to show, so an empty array is returned.
		if (model == null)
			return new IPropertyDescriptor[]{};
	    // The descriptor list is rebuilt on each call, so it reflects the properties current at
	    // that moment.
	    propertyDescriptors = new ArrayList<IPropertyDescriptor>();
	    List<String> l = new ArrayList<String>();
		for (Iterator it = model.getProperties().keySet().iterator(); it.hasNext();) {
			String key = it.next().toString();
			// csName and csType are skipped, so they never get a row.
			if (!key.equals("csName") && !key.equals("csType")) //$NON-NLS-1$ //$NON-NLS-2$
				l.add(key);
		}
		// Sorting gives a stable alphabetical order; for example, keys port and host come out as
		// host, port.
		Collections.sort(l);
	    for (String key : l) {
	    	PropertyDescriptor pd = new PropertyDescriptor(key, key);
	    	// Each row is marked always incompatible, so it is hidden when several items are
	    	// selected at once.
	    	pd.setAlwaysIncompatible(true);
		    propertyDescriptors.add(pd);
	    }
	    return (IPropertyDescriptor[])propertyDescriptors.toArray(new IPropertyDescriptor[propertyDescriptors.size()]);
	}
	
	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) {
		// The descriptor id is the raw key, so the value is a direct lookup that yields null for
		// an unknown key.
		return model.getProperties().get(id);
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {
	}

	/*(non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {
	}
	
	private ConfigurableServiceModel model;

	/**
	 * Set the ConfigurableServiceModel for this PS
	 * @param model
	 */
	public void setModel(ConfigurableServiceModel model) {
		this.model = model;
	}
}
