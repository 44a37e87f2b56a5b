package com.ibm.etools.model2.diagram.struts.providers.reverse;

import org.eclipse.core.runtime.IAdaptable;

/**
 * IAdaptable marker indicating that a reverse engineer was requested of
 * global forwards.
 */
public class StrutsGlobalMarker implements IAdaptable {

	/**
	 * Only a request for this class itself yields the marker, so callers can tell it apart from
	 * real model elements; every other adapter type gets null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == StrutsGlobalMarker.class) {
			return this;
		}
		return null;
	}

}
