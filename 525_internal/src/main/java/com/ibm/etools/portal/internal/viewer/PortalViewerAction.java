/*
 * Contract for portal viewer actions: callers inject the viewer, the selection manager, the marker
 * node and the focus flag, and then call run.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;

import org.w3c.dom.Node;

public interface PortalViewerAction
{

	public void setHTMLGraphicalViewer(HTMLGraphicalViewer viewer);

	public void setPortalViewerSelectionManager(PortalViewerSelectionManager manager);

	public void setMarkerNode(Node markerNode);
	
	public void setUpdateFocus(boolean updateFocus);
	
	public void run();
}
