/*
 * Shows a debug marker on a connection as an image and passes the connection's mouse presses,
 * releases and double-clicks to a debug helper, together with the connection model and the marker.
 * The image is looked up from the marker through a utility descriptor and resolved through the
 * shared image registry. The figure registers itself as its own mouse listener when it is built.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.fcb.plugin.FCBDebugHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.jface.resource.ImageDescriptor;

public class FCBConnectionBreakpoint extends ImageFigure implements MouseListener
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private Connection model;
	private FCBDebugHelper debugHelper;
	private IMarker marker = null;

	/**
	 * The argument named connectionFigure is the connection model and is stored as model; it is
	 * passed back to the helper on every mouse event.
	 */
	public FCBConnectionBreakpoint(Connection connectionFigure, IMarker marker, FCBDebugHelper debugHelper)
	{
		super();
	
		model = connectionFigure;

		this.marker = marker;
		
		this.debugHelper = debugHelper;
		
		ImageDescriptor imageDescriptor = FCBUtils.getDebugImageDescriptor(marker);
		setImage((MFTImageRegistry.getInstance()).get(imageDescriptor));
		addMouseListener(this);
	}
	public void mousePressed(MouseEvent me)
	{
		// With no helper, clicks on the marker do nothing; all three handlers pass null as the
		// helper's third argument.
		if (debugHelper != null)
		{
			debugHelper.mousePressedOnDebugMarker(me, model, null, marker);
		}
	}

	public void mouseReleased(MouseEvent me)
	{
		if (debugHelper != null)
		{
			debugHelper.mouseReleasedOnDebugMarker(me, model, null, marker);
		}
		
	}

	public void mouseDoubleClicked(MouseEvent me)
	{
		if (debugHelper != null)
		{
			debugHelper.mouseDoubleClickedOnDebugMarker(me, model, null, marker);
		}
	}
}
