package com.ibm.etools.fcb.figure;

import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class FCBCompositionFigure extends FreeformLayer 
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	// preference names for saving grid properties
	private static final String PROPERTY_GRID_H_SPACE = FCBCompositionFigure.class.getName() + ".gridHSpace";
	private static final String PROPERTY_GRID_V_SPACE = FCBCompositionFigure.class.getName() + ".gridVSpace";
	private static final String PROPERTY_GRID_MARGIN  = FCBCompositionFigure.class.getName() + ".gridMargin";

	// min/max/default values for grid properties
	public static final int MAX_GRID_SPACE		= 100;
	public static final int MIN_GRID_SPACE		= 10;
	protected static final int DEFAULT_GRID_SPACE	= 20;
	public static final int MAX_GRID_MARGIN 	= 100;
	public static final int MIN_GRID_MARGIN 	= 1;
	protected static final int DEFAULT_GRID_MARGIN = 10;
	
	// is grid drawn over this
	protected boolean showGrid;
	
	// distance between grid lines
	protected int gridHSpace;
	protected int gridVSpace;
	
	// distance between first grid line and border of this
	protected int gridMargin;
	
	/**
	 * Constructor.
	 */
	public FCBCompositionFigure() 
	{
		// Grid values come from the plugin preferences, so a new figure starts with the last
		// values saved by setGridProperties on any figure.
		initialize();		
	}
	
	/**
	 * Initializes this composition figure properties.
	 */
	private void initialize() 
	{
		// set layout to FreeformLayout
		setLayoutManager(new FreeformLayout());
		
		// set colors
		setBackgroundColor(ColorConstants.listBackground);
		setForegroundColor(ColorConstants.darkGray);

		// set initial border
		setBorder(new MarginBorder(5));
		
		// make background opaque
		setOpaque(true);
		
		// initialize grid properties with values from preference store
		gridHSpace 	= FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_GRID_H_SPACE);
		gridVSpace 	= FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_GRID_V_SPACE);
		gridMargin 	= FCBPlugin.getDefault().getPluginPreferences().getInt(PROPERTY_GRID_MARGIN);
		
		// validate that we have legal values
		gridHSpace 	= validateSpace(gridHSpace);	
		gridVSpace 	= validateSpace(gridVSpace);	
		gridMargin 	= validateMargin(gridMargin);	
	}

	/**
	 * Sets whether a grid is drawn over this composition figure.
	 * @param showGrid - true iff it must be shown.
	 */
	public void setShowGrid(boolean showGrid) 
	{
		this.showGrid = showGrid;
		// Repaint is needed so the grid appears or disappears at once; nothing else redraws the
		// figure when only this flag changes.
		repaint();
	}

	/**
	 * Returns whether a grid is currently drawn over this composition figure.
	 * @return  true iff it is currently shown
	 */
	public boolean isGridShowing() 
	{
		return showGrid;
	}

	/**
	 * Sets the grid properties. 
	 * @param hSpace - distance between grid lines horizontally
	 * @param vSpace - distance between grid lines vertically
	 * @param margin - distance between first grid dot and border of composition figure
	 */
	public void setGridProperties(int hSpace, int vSpace, int margin) 
	{
		// validate that we have legal values
		gridHSpace   = validateSpace(hSpace);	
		gridVSpace   = validateSpace(vSpace);	
		gridMargin 	 = validateMargin(margin);	
		
		// save properties for next object
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_GRID_H_SPACE, gridHSpace );
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_GRID_V_SPACE, gridVSpace );
		FCBPlugin.getDefault().getPluginPreferences().setValue(PROPERTY_GRID_MARGIN, gridMargin);
		
		// Repaint only when the grid is visible; otherwise the new spacing has no visible effect.
		if (showGrid) 
		{
			repaint();
		}
	}
	
	/**
	 * Returns the number of points between two horizontal (vertical) grid lines.
	 * @return the number of points between two horizontal (vertical) grid lines.
	 */
	public int getGridHSpace() 
	{
		return gridHSpace;
	}

	/**
	 * Returns the number of points between two horizontal (vertical) grid lines.
	 * @return the number of points between two horizontal (vertical) grid lines.
	 */
	public int getGridVSpace() 
	{
		return gridVSpace;
	}

	
	/**
	 * Returns the distance between first grid dot and border of composition figure.
	 * @return the distance between first grid dot and border of composition figure.
	 */
	public int getGridMargin() 
	{
		return gridMargin;
	}

	/**
	 * Translates bounds to the nearest grid point, kept inside this's bounds.
	 * @param bounds - input bounds, translated in place
	 * @return the translated bounds
	 */
	public Rectangle alignLocation(Rectangle bounds) 
	{
		int dx = 0;
		int dy = 0;
		
		// align location to grid point
		Point newLocation = new Point();
		Point currentLocation = bounds.getLocation();
		// Rounds to the nearest grid column measured from the margin, e.g. margin 10, space 20, x
		// 37: (27/20)=1.35 rounds to 1, giving 30.
		newLocation.x = Math.round((float)(currentLocation.x - gridMargin) / gridHSpace) * gridHSpace + gridMargin;
		// Clamps to the first grid column so the bounds never start left of the margin.
		newLocation.x = Math.max(newLocation.x, getBounds().x + gridMargin);	
		// Clamps so the right edge stays a margin inside the width; if the figure is narrower than
		// the bounds plus both margins, this wins over the previous clamp.
		newLocation.x = Math.min(newLocation.x, getBounds().width - bounds.width - gridMargin);
		dx = newLocation.x - currentLocation.x;
		newLocation.y = Math.round((float)(currentLocation.y - gridMargin) / gridVSpace) * gridVSpace + gridMargin;
		newLocation.y = Math.max(newLocation.y, getBounds().y + gridMargin);
		newLocation.y = Math.min(newLocation.y, getBounds().height - bounds.height - gridMargin);
		dy = newLocation.y - currentLocation.y;
		
		// Translate bounds to the new location.
		bounds.translate(dx, dy);	
		// The same rectangle passed in is returned after being moved in place, so callers see
		// their own object changed.
		return bounds;		
	}

	/**
	 * Paints the grid over this composition figure.
	 */
	protected void paintFigure(Graphics graphics) 
	{
		super.paintFigure(graphics);

		if (showGrid) 
		{
			// One dot per grid point, drawn as a zero-length line; spacing is at least
			// MIN_GRID_SPACE, so both loops always advance.
			for (int x = getBounds().x + gridMargin; x < getBounds().width - gridMargin; x += gridHSpace) 
			{
				for (int y = getBounds().y + gridMargin; y < getBounds().height - gridMargin; y += gridVSpace) 
				{
					graphics.drawLine(x, y, x, y);
				}
			}
		}
	}

	/**
	 * Helper method: Validates gridSpace setting.
	 * @param space - user defined grid properties
	 * @return valid grid properties
	 */
	public int validateSpace(int space) 
	{
		// Anything outside 10..100, including negatives and zero, is replaced by the default 20
		// rather than clamped to the nearest limit.
		if ((space >= MIN_GRID_SPACE) && (space <= MAX_GRID_SPACE)) 
		{
			return space;
		}
		return DEFAULT_GRID_SPACE;
	}

	/**
	 * Helper method: Validates margin setting.
	 * @param margin - user defined grid properties
	 * @return valid grid properties
	 */
	public int validateMargin(int margin) 
	{
		// Anything outside 1..100 becomes the default 10 rather than being clamped.
		if ((margin >= MIN_GRID_MARGIN) && (margin <= MAX_GRID_MARGIN)) 
		{
			return margin;
		}
		return DEFAULT_GRID_MARGIN;
	}

}
