/*
 * Sets up a handle-type filter over the single link-to-faces-action handle type, passing true as
 * the second argument to setFilter.
 */
package com.ibm.etools.model2.diagram.faces.providers.item;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;

public class FacesActionLinkHandleTypeFilter extends HandleTypeFilter {

	public FacesActionLinkHandleTypeFilter() {
		IHandleType[] types	= { LinkToFacesActionHandle.TYPE_LINK_HANDLE };
		setFilter(types, true);
	}
}
