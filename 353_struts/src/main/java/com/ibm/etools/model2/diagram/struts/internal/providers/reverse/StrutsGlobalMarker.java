/*
 * Marker adaptable that returns itself only when asked for its own class, and null for any other
 * key.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.reverse;

import org.eclipse.core.runtime.IAdaptable;

public class StrutsGlobalMarker implements IAdaptable  {
	
	public Object getAdapter( Class key )
	{
		if ( key == StrutsGlobalMarker.class ) return this;
		return null;
	}
}
