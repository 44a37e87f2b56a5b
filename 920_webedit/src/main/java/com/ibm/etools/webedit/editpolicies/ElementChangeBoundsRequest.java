package com.ibm.etools.webedit.editpolicies;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Adds the mouse-down location to a bounds request, used to decide whether a move started on a
 * position handle.
 */
public class ElementChangeBoundsRequest extends ChangeBoundsRequest {

	private Point startLocation;
	
	/**
	 * Constructs a new ChangeBoundsRequest
	 */
	public ElementChangeBoundsRequest() {
		super();
	}

	/**
	 * Constructs a new ChangeBoundsRequest of the given type
	 */
	public ElementChangeBoundsRequest (Object type) {
		super(type);
	}
	
	/**
	 * Returns the start location.
	 * The start location is the beginning mouse down location.
	 * @return	the start location
	 */
	public Point getStartLocation() {
		// Null until setStartLocation is called.
		return startLocation;
	}
	/**
	 * @param startLocation	The startLocation to set.
	 */
	public void setStartLocation(Point startLocation) {
		this.startLocation = startLocation;
	}

}
