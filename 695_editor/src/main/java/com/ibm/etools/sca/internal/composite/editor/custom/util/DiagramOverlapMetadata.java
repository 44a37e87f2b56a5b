package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Used to maintain all the diagram overlap information. This class also supplies the direction in which the given figure is to be 
 * shifted so that it no longer overlaps with other figures.
 * 
 */
public class DiagramOverlapMetadata {

	/**
	 * Compass values are compared with equals, so any other string falls through to the default
	 * branches.
	 */
	final public static String NORTH = "NORTH";
	final public static String NORTH_EAST = "NORTH_EAST";
	final public static String EAST = "EAST";
	final public static String SOUTH_EAST = "SOUTH_EAST";
	final public static String SOUTH = "SOUTH";
	final public static String SOUTH_WEST = "SOUTH_WEST";
	final public static String WEST = "WEST";
	final public static String NORTH_WEST = "NORTH_WEST";
	
	//Object containing figure and view.
	private ComponentWrapper object;

	// Area of the overlap region
	private int overlapWidth;
	/**
	 * Overlap width and height are in the same units as figureSize and are expected to be
	 * non-negative.
	 */
	private int overlapHeight;

	// Used to store the position at which the overlap region is created
	private String overlapLocation;

	// Holds the size of the figure
	private Dimension figureSize;

	/**
	 * Default canstructor
	 */
	public DiagramOverlapMetadata() {
	}

	public void setComponentWrapperObject(ComponentWrapper object) {
		this.object = object;
	}

	public void setFigureSize(Dimension d) {
		this.figureSize = d;
	}

	public void setOverlapLoation(String overlapLocation) {
		this.overlapLocation = overlapLocation;
	}

	public String getOverlapLocation() {
		return overlapLocation;
	}

	public ComponentWrapper getComponentWrapperObject() {
		return object;
	}

	public void setOverlapWidth(int width) {
		overlapWidth = width;
	}

	public void setOverlapHeight(int height) {
		overlapHeight = height;
	}

	public int getOverlapWidth() {
		return overlapWidth;
	}

	public int getOverlapHeight() {
		return overlapHeight;
	}

	public Dimension getOverlapDimension() {
		return new Dimension(overlapWidth, overlapHeight);
	}

	/**
	 * Returns the shift direction of the figure
	 * @return
	 */
	public String getShiftDirection() {
		// The invalid locations are filled in but never returned or read; only the shift direction
		// is returned.
		List<String>invalidLocations = null;
		String shiftDirection = "";
		invalidLocations = new ArrayList(4);
		// Case one is a wide overlap, more than half the figure's width. For a width of 100, an
		// overlap width of 51 counts as wide.
		if (overlapWidth > figureSize.width / 2) {
			// The height is also compared against width / 2 here, not height / 2. For a 100x40
			// figure, an overlap height of 30 is still not counted as tall.
			if (overlapHeight > figureSize.width / 2) {
				invalidLocations.add(NORTH_EAST);
				invalidLocations.add(NORTH_WEST);
				invalidLocations.add(SOUTH_EAST);
				invalidLocations.add(SOUTH_WEST);
				// When the overlap covers more than half in both directions, the figure moves away
				// from the overlapping corner along the opposite diagonal. That diagonal is then
				// reduced to its shorter axis.
				if (overlapLocation.equals(NORTH_EAST))
					shiftDirection = getNonDiagonalShiftDirection(SOUTH_WEST);
				else if (overlapLocation.equals(NORTH_WEST))
					shiftDirection = getNonDiagonalShiftDirection(SOUTH_EAST);
				else if (overlapLocation.equals(SOUTH_EAST))
					shiftDirection = getNonDiagonalShiftDirection(NORTH_WEST);
				else
					shiftDirection = getNonDiagonalShiftDirection(NORTH_EAST);
			} else {
				if (overlapLocation.equals(NORTH_EAST)
						|| overlapLocation.equals(NORTH_WEST)) {
					invalidLocations.add(NORTH_EAST);
					invalidLocations.add(NORTH_WEST);
					// A wide overlap at the top pushes the figure straight down; one at the bottom
					// pushes it up.
					shiftDirection = getNonDiagonalShiftDirection(SOUTH);
				} else {
					invalidLocations.add(SOUTH_EAST);
					invalidLocations.add(SOUTH_WEST);
					shiftDirection = getNonDiagonalShiftDirection(NORTH);
				}
			}
		} else {
			if (overlapLocation.equals(NORTH_EAST)
					|| overlapLocation.equals(SOUTH_EAST)) {
				// A narrow overlap on the east side moves the figure west when it is tall.
				// Otherwise it moves south-west, which is reduced to a single axis.
				if (overlapHeight > figureSize.height / 2) {
					invalidLocations.add(NORTH_EAST);
					invalidLocations.add(SOUTH_EAST);
					shiftDirection = getNonDiagonalShiftDirection(WEST);
				} else {
					invalidLocations.add(NORTH_EAST);
					shiftDirection = getNonDiagonalShiftDirection(SOUTH_WEST);
				}
			} else {
				// Any location other than the four diagonals, null excepted, leaves the shift as
				// the empty string. A null overlapLocation or figureSize throws before this point.
				if (overlapLocation.equals(NORTH_WEST)
						|| overlapLocation.equals(SOUTH_WEST)) {
					if (overlapHeight > figureSize.height / 2) {
						invalidLocations.add(NORTH_WEST);
						invalidLocations.add(SOUTH_WEST);
						shiftDirection = getNonDiagonalShiftDirection(EAST);
					} else {
						invalidLocations.add(NORTH_WEST);
						shiftDirection = getNonDiagonalShiftDirection(SOUTH_EAST);
					}
				}
			}
		}
		return shiftDirection;
	}

	/**
	 * Determines what side (compass direction) will minimize the distance that the diagram needs to be moved in order to relieve overlap
	 * @param shift
	 * @return
	 */
	private String getNonDiagonalShiftDirection(String shift) {
		// Chooses the axis with the smaller overlap so the figure travels the least. For example,
		// height 10 and width 40 moves vertically. Equal values move horizontally.
		if (shift.equals(NORTH_EAST)) {
			if (overlapHeight < overlapWidth)
				return NORTH;
			else
				return EAST;
		}

		else if (shift.equals(SOUTH_EAST)) {
			if (overlapHeight < overlapWidth)
				return SOUTH;
			else
				return EAST;
		} else if (shift.equals(SOUTH_WEST)) {
			if (overlapHeight < overlapWidth)
				return SOUTH;
			else
				return WEST;
		} else if (shift.equals(NORTH_WEST)) {
			if (overlapHeight < overlapWidth)
				return NORTH;
			else
				return WEST;
		}
		// Non-diagonal directions are returned unchanged.
		return shift;
	}
}
