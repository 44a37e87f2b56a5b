/*
 * A polyline connection with an arrowhead at its target, an optional warning or error icon at its
 * middle whose message is used as tooltip text, and further middle decorations that may also
 * receive the connection's mouse events. The router it reports can skip autobending: when
 * autobending is off and the router is an FCBAutobendRouter, that router's bendpoint router is
 * returned instead. Moving an anchor invalidates whichever router is reported, and selection is
 * shown as line width 2 instead of 1.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.fcb.editparts.FCBAutobendRouter;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class FCBConnectionFigure
	extends PolylineConnection
	implements IFCBTooltipSource {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	private boolean fDisableAutobending = false;
	protected ImageFigure errorImage;
	protected int errorSeverity;
	protected String errorMessage;

	/**
	 * constructor
	 */
	public FCBConnectionFigure() {
		super();
		PolygonDecoration dec = new PolygonDecoration();
		// The arrow scale is fixed from the line width at construction, for example width 1 gives
		// 5 by 2.5; a later width change from setSelected does not rescale it.
		dec.setScale(5 * getLineWidth(), 2.5 * getLineWidth());
		setTargetDecoration(dec);
	}

	public void addChildDecoration(IFigure figure) {
		// A decoration that is also a MouseListener, such as FCBConnectionBreakpoint, is
		// registered on the connection as well, so it hears mouse events on the connection itself.
		add(figure, new ConnectionLocator(this,ConnectionLocator.MIDDLE));
		if(figure instanceof MouseListener)
			addMouseListener((MouseListener)figure);
	}

	public void removeChildDecoration(IFigure figure) {
		// Unregisters the listener added by addChildDecoration before removing the figure.
		if(figure instanceof MouseListener)
			removeMouseListener((MouseListener)figure);
		remove(figure);
	}

	// prevent attempts to set the ConnectionRouter to null
	public void setConnectionRouter(ConnectionRouter cr) {
		if (cr != null) {
			super.setConnectionRouter(cr);
		}
	}

	public void anchorMoved(ConnectionAnchor anchor) {
		// The reported router is told that this route is stale before the superclass handles the
		// anchor move.
		getConnectionRouter().invalidate(this);
		super.anchorMoved(anchor);
	}

	public void setDisableAutobending(boolean b) {
		fDisableAutobending = b;
	}

	public boolean isDisableAutobending() {
		return fDisableAutobending;
	}

	public ConnectionRouter getConnectionRouter() {
		ConnectionRouter cr = super.getConnectionRouter();
		if(fDisableAutobending && cr instanceof FCBAutobendRouter)
			return ((FCBAutobendRouter)cr).getBendpointRouter();
		else
			return cr;
	}

	/**
	 * Shows the selection state through the line width.
	 */
	public void setSelected(boolean selected) {
		setLineWidth(selected ? 2 : 1);
	}

	/**
	 * The message is always stored, but the icon is rebuilt only when the severity changes; a
	 * severity other than warning or error returns after removing any old icon, so no icon is
	 * shown while the message stays available as tooltip text.
	 */
	public void setErrorState(int severity, String message) {
		errorMessage = message;
		if(errorSeverity != severity)
		{
			errorSeverity = severity;
			Image errorImageImage = null;
			if(errorImage != null)
			{
				remove(errorImage);
				errorImage = null;
			}
			String iconPath = null;
			switch (errorSeverity) {
				case org.eclipse.core.resources.IMarker.SEVERITY_WARNING :
					iconPath = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/warning_co.gif";
					break;
				case org.eclipse.core.resources.IMarker.SEVERITY_ERROR :
					iconPath = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/error_co.gif";
					break;
				default :
					return;
			}
			ImageDescriptor descriptor =
				FCBUtils.getImageDescriptor(iconPath);
			Image cachedImage = (MFTImageRegistry.getInstance()).get(descriptor);	
			errorImage = new ImageFigure(cachedImage);
			add(errorImage, new ConnectionLocator(this,ConnectionLocator.MIDDLE));
		}
	}

	public void clearErrorState() {
		// MAX_VALUE matches no marker severity, so the next setErrorState with any severity goes
		// on to rebuild the icon.
		errorSeverity = Integer.MAX_VALUE;
		errorMessage = null;
		if(errorImage!=null)
		{
			remove(errorImage);
		}
		errorImage = null;
	}
	/**
	 * @see com.ibm.etools.fcb.figure.IFCBTooltipSource#getTooltipText(Vector)
	 */	
	public String getTooltipText(Vector sr)
	{
		// The vector is not filled, so the tooltip has no style ranges.
		return errorMessage;
	}

	/**
	 * @see com.ibm.etools.fcb.figure.IFCBTooltipSource#getTooltipAnchor()
	 */
	public Figure getTooltipAnchor()
	{
		// Null whenever no warning or error icon is shown.
		return errorImage;
	}

	
}
