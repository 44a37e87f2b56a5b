package com.ibm.etools.portal.internal.selection;

import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

/**
 * Written for the build (in no part): what the portal editor knows of the page being shown
 * (the members TopologyModelUtil calls). The editor hands it out as an adapter.
 */
public interface PortalSelectionManager {
	/** the layout element (page layout) shown, or null */
	LayoutElement getCurrentLayoutElement();

	/** the navigation element (page or label) shown, or null */
	NavigationElement getCurrentNavigationElement();
}
