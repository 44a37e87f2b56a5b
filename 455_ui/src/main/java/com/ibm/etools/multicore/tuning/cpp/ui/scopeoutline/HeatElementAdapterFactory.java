/*
 * Adapts scope model elements to the heat outline element interface by wrapping each one in a
 * ScopeHeatOutlineElement. Any other object or adapter type yields null.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;

import org.eclipse.core.runtime.IAdapterFactory;

public class HeatElementAdapterFactory implements IAdapterFactory {

	private static final Class<?>[] ADAPTER_LIST = new Class[] { IHeatOutlineElement.class };
	
	@Override
	public Class[] getAdapterList() {
		return ADAPTER_LIST;
	}
	
	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Each request creates a new wrapper, so two requests for the same scope return distinct
		// objects.
		if (IHeatOutlineElement.class.equals(adapterType) && adaptableObject instanceof IScopeElement) {
			IScopeElement scope = (IScopeElement)adaptableObject;
			return new ScopeHeatOutlineElement(scope);
		}
		
		return null;
	}
}
