package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

/**
 * Action that redraws the page and composition renderers when a window's title changes.
 */
public class UpdatePortletTitleAction extends AbstractPortalViewerAction {
	
	/**
	 * The current window
	 */
	Window window;

	/**
	 * @param w The window whose title is updated
	 */
	public UpdatePortletTitleAction(Window w) {
		window= w;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		if (!needUpdate())
			return; // do nothing
		List list= new ArrayList(1);
		EditPart ep= getPageRenderer(getRootEditPart());
		if (ep != null)
			list.add(ep);
		ep= getCompositionRenderer(getRootEditPart());
		if (ep != null)
			list.add(ep);
		updateEditParts(list);
	}
	
	/**
	 * Do we need to update this windows title? Only if "window" is part of
	 * the current layout element
	 * 
	 * @return True if this window must be updated
	 */
	protected boolean needUpdate() {
		LayoutElement cle= viewerSelectionManager.getSelectionManager().getCurrentLayoutElement();
		if (cle == null)
			return false;

		// Walks up the containment chain, so the window counts as part of the current layout
		// element when that element is the window itself or any of its ancestors.
		EObject obj= window;
		while (obj != null) {
			if (obj == cle)
				return true;
			obj= obj.eContainer();
		}
		return false;
	}
}
