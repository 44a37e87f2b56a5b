/*
 * Holds the sequence diagram's layout sizes, scroll position, overview ratio, weight selection,
 * viewer type and graph type as static mutable fields, so every caller in the process shares one
 * set. The colour getters return SWT system colours from the default display. adjustStartPosition
 * recomputes upperSpace, boxHeight and startPosition together from a scroll step. reset returns
 * most fields to starting values but sets timeUnit to 5 rather than its initial 6, and leaves
 * minColumnWidthExpanded, viewerType and currentGraphType as they are.
 */
package com.ibm.etools.pd.sd.viewer.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * This is the utilities-providing class that sets common size parameters
 * and provides common drawing colors.
 */

public class SDDrawUtils
{

	/*
	 * SD size parameters
	 */

	static int timeUnit = 6; // vertical

	static int nodeWidth = 10; // horizontal

	static int boxHeight = 40; // vertical height of box

	static int upperSpace = 30; // vertical spaces above the box

	static int initBoxSpace = 60; // the height of the space between a
									// super node and its
									// children

	static int startPosition =
		0; // start position when scrolling vertically

	static int sideSpace = 5; // horizontal space around the node icons

	static int minColumnWidth = 25;
	static int minColumnWidthExpanded = 65;

	/**
	 * Only grows through setBottomMax; reset is the only way to bring it back to 0.
	 */
	static int bottomMax = 0;
	
	static int overviewRatio =1;
	
	static int weightScaleWidth = 15;
	
	/**
	 * -1 is both the starting value and the value reset restores.
	 */
	static int selectedWeightIndex = -1;
	
	static Color weightColor = null;
	
	static int SD_VIEWER = 1;
	static int TABLE_VIEWER = 2;
	
	/**
	 * Starts equal to SD_VIEWER.
	 */
	static int viewerType = 1;

	static int currentGraphType= 16; 

	public static void setTimeUnit(int unit)
	{
		timeUnit = unit;
	}

	/**
	 * Has no upper bound, unlike decreaseTimeUnit.
	 */
	public static void increaseTimeUnit(int change)
	{
		timeUnit = timeUnit + change;
	}

	/**
	 * Clamped at 1, so a row height never reaches 0 or below. For example, 3 decreased by 5 gives
	 * 1.
	 */
	public static void decreaseTimeUnit(int change)
	{
		timeUnit = timeUnit - change;
		if (timeUnit < 1)
			timeUnit = 1;
	}

	public static int getTimeUnit()
	{
		return timeUnit;
	}

	public static void setNodeWidth(int width)
	{
		nodeWidth = width;
	}

	public static int getNodeWidth()
	{
		return nodeWidth;
	}

	public static void setBoxHeight(int height)
	{
		boxHeight = height;
	}

	public static int getBoxHeight()
	{
		return boxHeight;
	}

	public static void setUpperSpace(int upSpace)
	{
		upperSpace = upSpace;
	}

	public static int getUpperSpace()
	{
		return upperSpace;
	}

	public static int getInitBoxSpace()
	{
		return initBoxSpace;
	}

	public static void setStartPosition(int pos)
	{
		startPosition = pos;
	}

	public static int getStartPosition()
	{
		return startPosition;
	}

	/**
	 * The tests compare against the current upperSpace and boxHeight, but the branches assign from
	 * the constants 30 and 40. For example, with timeUnit 6 and fresh values, dPosition 3 gives
	 * change 18, so upperSpace becomes 12. dPosition 8 gives change 48, so boxHeight becomes 22
	 * and upperSpace 0. dPosition 12 gives change 72, so both become 0 and startPosition 12.
	 */
	public static void adjustStartPosition(int dPosition)
	{
		// adjust spaces and sizes based on the scrolling of the position
		int change = dPosition * timeUnit;

		if (change <= upperSpace)
		{
			upperSpace = 30 - change;
			boxHeight = 40;
			startPosition = 0;
		}
		else if (change <= boxHeight + upperSpace)
		{
			// Reads upperSpace before it is zeroed on the next line; swapping the two lines would
			// change boxHeight.
			boxHeight = 40 - change + upperSpace;
			upperSpace = 0;
			startPosition = 0;
		}
		else if (change > boxHeight + upperSpace)
		{
			upperSpace = 0;
			boxHeight = 0;
			startPosition = dPosition;
		}
		else
		{
			upperSpace = 30;
			boxHeight = 40;
			startPosition = 0;
		}
	}

	public static void setSideSpace(int space)
	{
		sideSpace = space;
	}

	public static int getSideSpace()
	{
		return sideSpace;
	}

	public static int getMinColumnWidth()
	{
		return minColumnWidth;
	}

	public static int getMinColumnWidthExpanded()
	{
		return minColumnWidthExpanded;
	}

	/**
	 * Keeps the largest candidate seen so far, so a smaller value is ignored.
	 */
	public static void setBottomMax(int candidate)
	{
		bottomMax = Math.max(candidate, bottomMax);
	}

	public static int getBottomMax()
	{
		return bottomMax;
	}

	/*
	 * colors
	 */

	public static Color getConnectionColor()
	{
		// System colours belong to the display, so callers get a shared instance rather than a new
		// Color.
		return Display.getDefault().getSystemColor(SWT.COLOR_BLUE);
	}
	public static Color getConnectionColorOverview()
	{
		return Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	}
	public static Color getBackgroundColor()
	{
		return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
	}
	public static Color getForegroundColor()
	{
		return Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	}
	public static Color getForegroundSelectedColor()
	{
		return Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
	}

	public static void dispose()
	{
	}

	/**
	 * With the starting values this is 30 + 40 = 70; it shrinks as adjustStartPosition scrolls.
	 */
	public static int getBoxSpace()
	{
		return upperSpace + boxHeight;
	}

	public static void setOverviewRatio(int ratio)
	{
		overviewRatio = ratio;
	}

	public static int getOverviewRatio()
	{
		return overviewRatio;
	}
	public static int getWeightScaleWidth()
	{
		return weightScaleWidth;
	}

	/**
	 * Takes ownership of the colour: the one stored before is disposed here, and this one is
	 * disposed by the next call or by reset.
	 */
	public static void setWeightSelection(int index, Color color)
	{
		
		if (weightColor != null){
			weightColor.dispose();
			weightColor = null;
		}
		selectedWeightIndex = index;
		weightColor = color;
		
	}
	
	public static int getSelectedWeightIndex(){
		return selectedWeightIndex;
	}	
	
	public static Color getSelectedWeightColor(){
		return weightColor;
	}
	public static void setViewerType(int type){
		viewerType = type;
	}
	public static int getViewerType(){
		return viewerType;
	}

	public static void setCurrentGraphType(int currentGraphType) {
		SDDrawUtils.currentGraphType = currentGraphType;
	}
	
	public static int getCurrentGraphType() {
		return currentGraphType;
	}
	public static void reset(){
		// Returns to 5, not the declared starting value of 6.
		timeUnit = 5; // vertical

		nodeWidth = 10; // horizontal

		boxHeight = 40; // vertical height of box

		upperSpace = 30; // vertical spaces above the box

		initBoxSpace = 60; // the height of the space between a
										// super node and its
										// children

		startPosition =
			0; // start position when scrolling vertically

		sideSpace = 5; // horizontal space around the node icons

		minColumnWidth = 25;
		 
		bottomMax = 0;
		
		overviewRatio =1;
		
		weightScaleWidth = 15;
		
		selectedWeightIndex = -1;
		
		// Disposes the owned weight colour before dropping the reference, as setWeightSelection
		// does.
		if( weightColor != null){
			weightColor.dispose();
		}
		weightColor = null;
		
	}

}
