/*
 * Sets up a handle-type filter over two link handle types, links to faces actions and links to
 * faces outputs, passing true as the second argument to setFilter.
 */
package com.ibm.etools.model2.diagram.faces.providers.item;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle;

public class FacesLinkHandleTypeFilter extends HandleTypeFilter {

	public FacesLinkHandleTypeFilter() {
		IHandleType[] types = { 
			LinkToFacesActionHandle.TYPE_LINK_HANDLE,
			LinkToFacesOutputHandle.TYPE_LINK_HANDLE
		};
		setFilter(types, true);
	}
}
