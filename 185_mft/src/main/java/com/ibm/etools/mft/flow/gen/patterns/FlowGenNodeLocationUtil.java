/*
 * Computes canvas positions for generated flow nodes as draw2d Points. It returns a fixed start
 * point, or a new point shifted right, down or diagonally from a given point by the increments in
 * IFlowGenConstants. Each step method reads x and y from its argument and builds a fresh Point
 * without changing the argument, so the calls can be chained. A null argument throws
 * NullPointerException on the field read. One shared instance is created lazily by getInstance.
 */
package com.ibm.etools.mft.flow.gen.patterns;

import org.eclipse.draw2d.geometry.Point;

/**
 * Callers are responsible for ensuring that the Point location object provided, when non-null, has valid x and y values.
 */
public class FlowGenNodeLocationUtil {
	
	/**
	 * Shared instance; it stays null until the first getInstance call.
	 */
	private static FlowGenNodeLocationUtil fInstance;

	public static FlowGenNodeLocationUtil getInstance(){
		if (fInstance==null){
			fInstance = new FlowGenNodeLocationUtil();
		}
		return fInstance;
	}	
	
	public Point getNextXLocationFrom(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		// Shifts right by the standard step, e.g. (20,20) becomes (170,20).
		location = new Point( x + IFlowGenConstants.X_LOCATION_INCREMENT, y);
		
		return location;
	}
	
	Point getNextYLocationFrom(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		// Shifts down only, e.g. (20,20) becomes (20,80).
		location = new Point( x, y+IFlowGenConstants.Y_LOCATION_INCREMENT);
		
		return location;
	}
	
	Point getNextXYLocationFrom(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		// Diagonal step, e.g. (170,20) becomes (320,80).
		location = new Point( x + IFlowGenConstants.X_LOCATION_INCREMENT, y+IFlowGenConstants.Y_LOCATION_INCREMENT);
		
		return location;
	}
	
	Point getNextXLocationFromIn(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		// Uses the shorter inbound step, e.g. (20,20) becomes (120,20).
		location = new Point( x + IFlowGenConstants.Xin_LOCATION_INCREMENT, y);
		
		return location;
	}
	
	Point getNextXYLocationFromIn(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		location = new Point( x + IFlowGenConstants.Xin_LOCATION_INCREMENT, y+IFlowGenConstants.Y_LOCATION_INCREMENT);
		
		return location;
	}
	
	Point getNextXLocationToOut(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		// Uses the longer outbound step, e.g. (20,20) becomes (220,20).
		location = new Point( x + IFlowGenConstants.Xout_LOCATION_INCREMENT, y);
		
		return location;
	}
	
	Point getNextXYLocationToOut(Point location)
	{
		int x = location.x;
		int y = location.y;
		
		location = new Point( x + IFlowGenConstants.Xout_LOCATION_INCREMENT, y+IFlowGenConstants.Y_LOCATION_INCREMENT);
		
		return location;
	}
	
	
	Point getStartLocation()
	{
		// Gives the top-left anchor (20,20), from which the step methods offset.
		Point location = new Point(IFlowGenConstants.X_LOCATION_START, IFlowGenConstants.Y_LOCATION_START);
		
		return location;
	}
	
	int getXLocation(Point location)
	{
		return location.x;
	}

	int getYLocation(Point location)
	{
		return location.y;
	}
}
