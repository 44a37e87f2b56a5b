/*
 * Shows a debug marker as an image chosen from the given IMarker. It passes each press, release
 * and double-click on that image to the debug helper, together with the node, terminal and marker
 * it was built with. When the helper is null, mouse events are ignored.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.fcb.plugin.FCBDebugHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Class to represent debug marks on nodes. Mouse events on the mark are
 * passed on to the debug helper.
 */
public class FCBNodeDebugFeedback extends ImageFigure implements MouseListener {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2007 - " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private Node nodeModel;
	private Terminal terminalModel;
	private FCBDebugHelper debugHelper;

	private IMarker marker;

	public FCBNodeDebugFeedback(Node nodeModel, Terminal terminalModel, IMarker marker, FCBDebugHelper debugHelper) {
		super();
		this.nodeModel = nodeModel;
		this.terminalModel = terminalModel;
		this.marker = marker;
		this.debugHelper = debugHelper;

		// the debug marker
		ImageDescriptor debuggerImage = FCBUtils.getDebugImageDescriptor(marker);
		// The image depends only on the marker passed in; the figure keeps it for its whole life.
		setImage(MFTImageRegistry.getInstance().get(debuggerImage));

		// The figure listens to its own mouse events and forwards them in the handlers below.
		addMouseListener(this);

	}

	/**
	 * Each handler forwards only when a helper was given, so a null helper makes the marker
	 * display-only.
	 */
	public void mousePressed(MouseEvent event) {
		if (debugHelper != null) {
			debugHelper.mousePressedOnDebugMarker(event, nodeModel, terminalModel,marker);
		}
	}
	public void mouseReleased(MouseEvent event) {
		if (debugHelper != null) {
			debugHelper.mouseReleasedOnDebugMarker(event, nodeModel, terminalModel,marker);
		}
	}
	public void mouseDoubleClicked(MouseEvent event) {
		if (debugHelper != null) {
			debugHelper.mouseDoubleClickedOnDebugMarker(event, nodeModel, terminalModel,marker);
		}
	}
}
