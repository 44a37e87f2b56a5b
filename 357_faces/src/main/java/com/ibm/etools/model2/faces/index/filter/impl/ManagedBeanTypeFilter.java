package com.ibm.etools.model2.faces.index.filter.impl;

import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;

/**
 * Handle filter that enables only the managed bean handle type.
 */
public class ManagedBeanTypeFilter extends HandleTypeFilter {
	public ManagedBeanTypeFilter() {
		setFilter(ManagedBeanHandle.TYPE_MANAGED_BEAN_HANDLE, true);
	}
}
