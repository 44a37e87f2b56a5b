// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.requests): a request to move or resize a group
// of edit parts by a delta, to a location.
package com.ibm.etools.gef.requests;

import java.util.Collections;
import java.util.List;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.gef.Request;

public class ChangeBoundsRequest extends Request {
	private List editParts = Collections.EMPTY_LIST;
	private Point moveDelta = new Point(0, 0);
	private Point location;

	public ChangeBoundsRequest() {
	}

	public ChangeBoundsRequest(Object type) {
		super(type);
	}

	/** The edit parts being moved. */
	public List getEditParts() {
		return editParts;
	}

	public void setEditParts(List parts) {
		editParts = parts;
	}

	public Point getMoveDelta() {
		return moveDelta;
	}

	public void setMoveDelta(Point delta) {
		moveDelta = delta;
	}

	/** Where the move ends (the mouse location), or null. */
	public Point getLocation() {
		return location;
	}

	public void setLocation(Point p) {
		location = p;
	}
}
