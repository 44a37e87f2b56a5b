package com.ibm.etools.webaccessibility.repair;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.w3c.dom.Node;

/**
 * Helper class that implements IMarkerResolution to encapsulate
 * support for resolutions for WebAccessibilityChecker
 * messages. Subclasses (Web Accessibility Checkers) should derive from
 * this class and implement the methods for validation and repair, using
 * only DOM types.  
 */

abstract public class AbstractNodeResolution implements IMarkerResolution {

	/**
	 * Final so subclasses provide only the validity check and the repair. The marker is deleted
	 * only when a node is found, still qualifies and repair returns true.
	 */
	public final void run(IMarker marker) {
		Node node = WebAccessibilityResolutionHelper.getInstance().getNode(marker);
		try {
			if (node != null && isValidResolutionFor(node) && (repair(node))) {
				marker.delete();
			}
		} catch (CoreException ex) {
		} finally {
			// Runs on every path, including when no node was found, so the model loaded by getNode
			// is always released.
			WebAccessibilityResolutionHelper.getInstance().releaseModel();
		}
	}
	
	/**
	 * Implements repair for Resolution. This method should only use DOM types
	 * and SHOULD NOT be called outside of this class. Only called if 
	 * <code>isValidResolutionFor</code> returns true.
	 * 
	 * @param node DOM node of the object containing the issue
	 */
	abstract protected boolean repair(Object node);
	
	/**
	 * Called to verify that the contained repair is still valid. This method
	 * should only use DOM types and SHOULD NOT be called outside of this 
	 * class.  
	 * 
	 * @param node DOM node of the object containing the issue
	 */
	abstract protected boolean isValidResolutionFor(Object node);

}
