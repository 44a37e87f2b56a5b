package com.ibm.etools.fcb.outline;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.outline.editparts.FCBOutTerminalWrapper;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Decorates outline tree images with error and warning overlays according
 * to the problem markers of the model objects.
 */
public class FCBDecorationHelper {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Static, so all calls share it; it is reset to the active FCB editor on every
	 * getDecoratedImage call and read by getSeverity.
	 */
	private static FCBGraphicalEditorPart editor;

	/**
	 * Returns the base image, overlaid with an error or warning decoration
	 * depending on the highest marker severity found for the element.
	 *  
	 * @param baseImage
	 * @param element model object from edit part
	 * @return Image
	 */
	public static Image getDecoratedImage(ImageDescriptor baseImage, Object element) {
		if (baseImage == null) return null;

		/*
		 * Traverse children and adjust severity depending on children state
		 */

		ImageDescriptor decoration = baseImage;
		
		editor = FCBUtils.getActiveFCBGraphicalEditorPart();

		// Severity is the highest IMarker severity in the element's subtree, or -1 when there is
		// none. Only ERROR and WARNING add an overlay. Example: a node with a warning (1) whose
		// outbound connection has an error (2) gets 2, the error overlay.
		int severity = getSeverity(element);
		if (severity == IMarker.SEVERITY_ERROR) {
			ImageData data = baseImage.getImageData();
			Point size = new Point(data.width, data.height);
			// The overlay uses the base image's size, so decorations line up with its bottom-left
			// corner.
			decoration = new OverlayImageDescriptor(baseImage, OverlayImageDescriptor.ERROR, size);
			
		} else if (severity == IMarker.SEVERITY_WARNING) {
			ImageData data = baseImage.getImageData();
			Point size = new Point(data.width, data.height);
			decoration = new OverlayImageDescriptor(baseImage, OverlayImageDescriptor.WARNING, size);
		}
		
		// Obtain the image from the shared image registry
		return MFTImageRegistry.getInstance().get(decoration);
	}
	
	/**
	 * Get marker severity from given object 
	 * @param model 
	 */
	private static int getSeverity(Object model) {
		// Compositions and out-terminal wrappers have no marker of their own; they start at -1 and
		// take the maximum over their children.
		if (model instanceof Composition) 
			return traverseChildrenAndAdjustSeverity(-1, ((Composition) model).getNodes());
		
		if (model instanceof FCBOutTerminalWrapper)
			return traverseChildrenAndAdjustSeverity(-1, ((FCBOutTerminalWrapper) model).getConnections());
		
		// FCMNode - combine its own marker with those of its outbound connections
		if (model instanceof FCMNode) {
			int severity = -1;
			// If reading the marker fails, the node's own severity stays -1, but its outbound
			// connections still count.
			try {
				if (editor != null) {
					IMarker marker = editor.findNodeMarkerFor((FCMNode) model);
					if (marker != null)
						severity = ((Integer) marker.getAttribute(IMarker.SEVERITY)).intValue();
				}
			} catch (Exception e) {
				// do nothing here
			}
			return traverseChildrenAndAdjustSeverity(severity, ((FCMNode) model).getOutbound());
		}
		
		if (model instanceof Connection) {
			try {
				if (editor != null) {
					IMarker marker = editor.findConnectionMarkerFor((Connection) model);
					if (marker != null)
						return ((Integer) marker.getAttribute(IMarker.SEVERITY)).intValue();
				}
			} catch (Exception e) {
				// do nothing here
			}
		}
		
		// Unknown types and connections without a marker count as having no problem.
		return -1;
	}

	/**
	 * Get Severity and adjust if value is greater than current known severity  
	 */
	private static int traverseChildrenAndAdjustSeverity(int originalSeverity, List listToBeTraversedForErrorChildren) {
		// Recursion runs composition to nodes to outbound connections and stops at connections. A
		// higher int means more severe.
		int currentSeverity = originalSeverity;
		Iterator iterator = listToBeTraversedForErrorChildren.iterator();
		while (iterator.hasNext()) {
			int severity = getSeverity(iterator.next());
			if (severity > currentSeverity) {
				currentSeverity = severity;
			}
		}
		
		return currentSeverity;
	}	
}
