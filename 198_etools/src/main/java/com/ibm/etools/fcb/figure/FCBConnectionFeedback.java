/*
 * Draws hover feedback for a connection: a thicker copy of the host's polyline, a rounded bubble
 * holding a label near the host's midpoint, and a short anchor line from that midpoint to the
 * bubble's centre. layout rebuilds all of these from the host's current points, then resizes this
 * figure to the union of the polyline copy and the bubble. Showing and hiding the host's tooltip
 * text through a tooltip manager is separate, and a flag turns repeated show or hide calls into
 * no-ops.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.fcb.plugin.FCBTooltipManager;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.custom.StyleRange;

public class FCBConnectionFeedback extends Figure 
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private final static int ANCHOR_LENGTH = 17; //distance between connection midpoint and hover feedback bubble 
	private final static int BUBBLE_CORNER_RADIUS = 6; //corner radius of hover feedback bubble
	
	private FCBConnectionFigure host;
	private FCBTooltipManager tooltipManager;
	private boolean tooltipShown = false;
	private Label label;
	private Polyline connection;
	private Polyline anchor;
	private RoundedRectangle bubble;
	/**
	 * True only while updateBounds calls setBounds; useLocalCoordinates then returns true, so
	 * draw2d does not shift the children by the move, because layout has already placed them in
	 * absolute positions.
	 */
	private boolean ignoreChildTranslation;

	public FCBConnectionFeedback(FCBConnectionFigure host, String message, FCBTooltipManager tooltipManager)
	{
		this.host = host;
		this.tooltipManager = tooltipManager;
		this.connection = new Polyline();
		this.connection.setLineWidth(2);
		add(connection);
		this.anchor = new Polyline();
		add(anchor);
		this.bubble = new RoundedRectangle();
		this.bubble.setCornerDimensions(new Dimension(BUBBLE_CORNER_RADIUS,BUBBLE_CORNER_RADIUS));
		add(bubble);
		this.label = new Label(message);
		label.setFont(FCBUtils.getDefaultFont());
		add(label);
		setBackgroundColor(ColorConstants.menuBackground);
		setForegroundColor(ColorConstants.menuForeground);
	}

	protected void layout()
	{
		//find reference point for hover feedback label
		Point location = host.getPoints().getMidpoint();		
		// The label box starts with its top-left corner on the host's midpoint and takes the
		// label's preferred size.
		Rectangle labelBounds = new Rectangle(location, label.getPreferredSize());

		//decide on anchor direction
		Rectangle bounds = getMidSection(host); 	// compute bounds for current anchor
		
		// Vertical puts the bubble to the right of the midpoint, horizontal puts it below; a
		// middle segment taller than it is wide picks vertical, and a square or flat one picks
		// horizontal.
		boolean vertical;
		
		if(bounds.height>bounds.width)
		{
			vertical = true;
		}
		else
		{
			vertical = false;
		}

		
		if(vertical)
		{
			//if midsection isn't long enough for the bubble, change anchor direction
			if(bounds.height<=labelBounds.height+BUBBLE_CORNER_RADIUS)
			{				
				// Only hosts with more than three points switch to horizontal; for example, a
				// middle segment 20 high with a label 15 high (20 <= 15 + 6) flips when the host
				// has four or more points.
				if(host.getPoints().size()>3)
				{
					vertical=false;
				}
			}
		}
		
		//move bubble bounds into place
		if(vertical)
		{
			// Example: a 40x16 label at midpoint (100,50) moves to (117,42), 17 to the right and
			// centred on the midpoint's row.
			labelBounds.translate(ANCHOR_LENGTH,-(labelBounds.height/2));
		}
		else
		{
			// Centres the label under the midpoint, 17 below it.
			labelBounds.translate(-(labelBounds.width/2),ANCHOR_LENGTH);
		}
		// The label gets a copy because expand changes labelBounds in place; the bubble is then 3
		// larger on each side, with the same centre that the anchor line ends on.
		label.setBounds(labelBounds.getCopy());
		bubble.setBounds(labelBounds.expand(3, 3));
		
		//update anchor and set points
		this.anchor.setEndpoints(location, labelBounds.getCenter());
		this.connection.setPoints(host.getPoints().getCopy());
		
		//update bounds
		updateBounds();
	}
	
	private void updateBounds() {
		Rectangle bounds = connection.getBounds().getCopy();
		bounds.union(bubble.getBounds());
		try {
			ignoreChildTranslation = true;
			setBounds(bounds);
		} finally {
			ignoreChildTranslation = false;
		}
	}

	/**
	 * Returns the box spanned by the middle segment: with 5 points it uses points 2 and 3, with 4
	 * points it uses points 1 and 2.
	 */
	private Rectangle getMidSection(FCBConnectionFigure connection)
	{
		Point start, end;

		int nPts = connection.getPoints().size();

		if (nPts % 2 == 1)	// odd number of points
		{
			start = connection.getPoints().getPoint(nPts / 2);
			end   = connection.getPoints().getPoint(nPts / 2 + 1);			
		}
		else
		{
			start = connection.getPoints().getPoint(nPts / 2 - 1);
			end   = connection.getPoints().getPoint(nPts / 2);				
		}

		return new Rectangle(start, end);
	}

	
	public void showHoverFeedback()
	{
		// The host fills the vector with style ranges while building its text;
		// FCBConnectionFigure's own getTooltipText leaves it empty, so an empty array is passed.
		if (tooltipShown)return;
		Vector styleRanges = new Vector();
		String message = this.host.getTooltipText(styleRanges);
		Figure anchor = this.host.getTooltipAnchor();
		tooltipManager.showTooltip(null, message, (StyleRange[])styleRanges.toArray(new StyleRange[0]));		
		tooltipShown = true;
	}

	public void eraseHoverFeedback()
	{
		if (!tooltipShown) return;
		tooltipManager.hideTooltip(); 
		tooltipShown = false;
	}

	protected boolean useLocalCoordinates() {
		return ignoreChildTranslation;
	}

}
