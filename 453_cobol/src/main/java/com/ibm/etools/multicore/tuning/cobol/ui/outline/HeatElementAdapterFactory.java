/*
 * Lets CobElement objects be adapted to IHeatOutlineElement, wrapping each in a new
 * CobolHeatOutlineElement on every request.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlineElement;
import com.ibm.ftt.common.language.cobol.outline.CobElement;

import org.eclipse.core.runtime.IAdapterFactory;

public class HeatElementAdapterFactory implements IAdapterFactory {

	private static final Class<?>[] ADAPTER_LIST = new Class[]{
		IHeatOutlineElement.class
	};
	
	@SuppressWarnings("unchecked")
	public Class[] getAdapterList() {
		return ADAPTER_LIST;
	}

	@SuppressWarnings({ "unchecked" })
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (IHeatOutlineElement.class.equals(adapterType) && adaptableObject instanceof CobElement) {
			CobElement element = (CobElement) adaptableObject;

			return new CobolHeatOutlineElement(element);
		}

		// Any other adapter type or source object gets null, meaning no adapter is available.
		return null;
	}
	
}
