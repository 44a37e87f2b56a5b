package com.ibm.etools.fcb.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A Figure that essentially forms a dotted bounding box which follows the drag of
 * a distribute handle.
 * 
 */

public class FCBDistributeFigure extends Polyline implements MouseMotionListener
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * The rectangle passed in is kept and changed directly by handleDrag, so the caller's object
	 * changes during drags.
	 */
	protected  Rectangle fBounds;
	
	/**
	 * constructor 
	 */
	public FCBDistributeFigure(Rectangle targetBounds)
	{
		super();

		fBounds = targetBounds;

		
		//Construct a PointList and set it on the Polyline
		
		
		PointList points = new PointList(5);
		points.addPoint(new Point(fBounds.getTopLeft()));
		points.addPoint(new Point(fBounds.getTopRight()));
		points.addPoint(new Point(fBounds.getBottomRight()));
		points.addPoint(new Point(fBounds.getBottomLeft()));
		points.addPoint(new Point(fBounds.getTopLeft()));

		setPoints(points);

		setBackgroundColor(ColorConstants.white);

		// Draw the feedback as a dotted line
		setLineStyle(Graphics.LINE_DOT);

		setForegroundColor(ColorConstants.black);
	}

	/**
	 * This FeedbackFigure is only interesting at drag time.
	 */
	protected void handleDrag(MouseEvent me)
	{
		// Based on the attachPoint, stretch either the top,bottom,right,left boundary, and
		//   change the bounds appropriately.

		FCBDistributeHandle dh = (FCBDistributeHandle)me.getSource();
		int locatorType = dh.getLocatorType();

		Point p = me.getLocation();

		switch (locatorType)
		{
			case PositionConstants.NORTH_WEST:
			{
				// Dragging a west or north edge moves the origin and grows the size by the same
				// amount, so the opposite edge stays fixed; e.g. x 50, width 100, drag to 40 gives
				// x 40, width 110.
				fBounds.width+=fBounds.x - p.x;
				fBounds.x=p.x;
				fBounds.height+=fBounds.y - p.y;
				fBounds.y=p.y;
			}
			break;

			case PositionConstants.NORTH:
			{
				fBounds.height+=fBounds.y - p.y;
				fBounds.y=p.y;
			}
			break;

			case PositionConstants.NORTH_EAST:
			{
				// East and south edges keep the origin and set the size from the pointer; dragging
				// past the origin gives a negative size.
				fBounds.width = p.x - fBounds.x;
				fBounds.height+=fBounds.y - p.y;
				fBounds.y=p.y;
			}
			break;

			case PositionConstants.EAST:
			{
				fBounds.width = p.x - fBounds.x;
			}
			break;

			case PositionConstants.SOUTH_EAST:
			{
				fBounds.width = p.x - fBounds.x;
				fBounds.height = p.y - fBounds.y;
			}
			break;

			case PositionConstants.SOUTH:
			{
				fBounds.height = p.y - fBounds.y;
			}
			break;

			case PositionConstants.SOUTH_WEST:
			{
				fBounds.width+=fBounds.x - p.x;
				fBounds.x=p.x;
				fBounds.height = p.y - fBounds.y;
			}
			break;

			case PositionConstants.WEST:
			{
				fBounds.width+=fBounds.x - p.x;
				fBounds.x=p.x;
			}
			break;

			default:
			{
				// An unknown locator type is treated like NORTH.
				fBounds.height+=fBounds.y - p.y;
				fBounds.y=p.y;
			}
		}
		
		setPointsBasedOnRectangle();
		
		// Listeners are told of the move after the outline points are rebuilt from the new bounds.
		fireMoved();
	}
	/**
	 * mouseHover method override from MouseMotionListener
	 */
	public void mouseHover(MouseEvent me)
	{
	}
	/**
	 * mouseMoved method override from MouseMotionListener
	 */
	public void mouseMoved(MouseEvent me)
	{
	}
	/**
	 * mouseEntered method override from MouseMotionListener
	 */
	public void mouseEntered(MouseEvent me)
	{
	}
	/**
	 * mouseExited method override from MouseMotionListener
	 */
	public void mouseExited(MouseEvent me)
	{
	}
	/**
	 * mouseDragged method override from MouseMotionListener
	 */
	public void mouseDragged(MouseEvent me)
	{
		handleDrag(me);
	}

	/**
	 * method which sets the points of the polyline based on the cached rectangle
	 */
	protected void setPointsBasedOnRectangle() {
		
		PointList points = new PointList(5);
		points.addPoint(new Point(fBounds.getTopLeft()));
		points.addPoint(new Point(fBounds.getTopRight()));
		points.addPoint(new Point(fBounds.getBottomRight()));
		points.addPoint(new Point(fBounds.getBottomLeft()));
		points.addPoint(new Point(fBounds.getTopLeft()));

		setPoints(points);
	}
}
