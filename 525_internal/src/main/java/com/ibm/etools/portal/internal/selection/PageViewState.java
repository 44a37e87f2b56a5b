package com.ibm.etools.portal.internal.selection;

import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;

/**
 * Written for the build (in no part): the view state of the page the portal designer shows, as
 * the visualizers read it from the viewer's options ("viewState"): the navigation path selected
 * at each level, the layout element shown and which navigation nodes are expanded (the members
 * callers use).
 */
public interface PageViewState {

	/** the navigation element selected at the level (1 is the top level), or null */
	NavigationElement getActiveNavigationElement(int level);

	/** the deepest navigation element of the selected path (the page shown), or null */
	NavigationElement getActiveNavigationElementLeaf();

	/** the layout element (page layout) shown, or null */
	LayoutElement getCurrentLayoutElement();

	/** whether the navigation node with the unique name is expanded */
	boolean getExpansionState(String uniqueName);

	/** expands or collapses the navigation node with the unique name */
	void setExpansionState(String uniqueName, boolean expanded);
}
