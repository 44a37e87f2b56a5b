/*
 * Base for topology node figures. It keeps connection anchors in a name-keyed table and in input
 * and output vectors that subclasses fill, looks anchors up by name, finds the anchor nearest a
 * point, and stores an integer selection state. Whenever that state changes, the subclass hook
 * selectedStateChange is called.
 */
package com.ibm.etools.mft.admin.topology.figures;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;

public abstract class NodeFigure extends Figure {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

	protected Hashtable connectionAnchors = new Hashtable(7);
	protected Vector inputConnectionAnchors = new Vector(2, 2);
	protected Vector outputConnectionAnchors = new Vector(2, 2);

	private int selectedState;

	public NodeFigure() {
	}

	public ConnectionAnchor getConnectionAnchor(String s) {
		return (ConnectionAnchor) connectionAnchors.get(s);
	}

	/**
	 * Scans the keys with equals and returns the first match; Hashtable order is unspecified, and
	 * null is returned when no key maps to c.
	 */
	public String getConnectionAnchorName(ConnectionAnchor c) {

		Enumeration e = connectionAnchors.keys();
		String key;

		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			if (connectionAnchors.get(key).equals(c))
				return key;
		}
		return null;
	}

	/**
	 * Squared distances avoid a square root; the strict comparison keeps the earliest anchor on
	 * ties, and null is returned when the vector is empty.
	 */
	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {

		ConnectionAnchor close = null;
		ConnectionAnchor c;
		long min = Long.MAX_VALUE;

		for (Enumeration e = getSourceConnectionAnchors().elements(); e.hasMoreElements();) {
			c = (ConnectionAnchor) e.nextElement();
			long d = p.getDistance2(c.getLocation(p));
			if (d < min) {
				min = d;
				close = c;
			}
		}
		return close;
	}

	/**
	 * Source lookups use the input vector; target lookups use the output vector.
	 */
	public Vector getSourceConnectionAnchors() {
		return inputConnectionAnchors;
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {

		ConnectionAnchor close = null;
		ConnectionAnchor c;
		long min = Long.MAX_VALUE;

		for (Enumeration e = getTargetConnectionAnchors().elements(); e.hasMoreElements();) {
			c = (ConnectionAnchor) e.nextElement();
			long d = p.getDistance2(c.getLocation(p));
			if (d < min) {
				min = d;
				close = c;
			}
		}
		return close;
	}

	public Vector getTargetConnectionAnchors() {
		return outputConnectionAnchors;
	}

	protected abstract void selectedStateChange();

	public void setName(String name) {
	}

	public int getSelectedState() {
		return selectedState;
	}

	/**
	 * The hook fires only on a real change, so repeating the same value does no work; the state
	 * starts at 0.
	 */
	public void setSelectedState(int selectedState) {
		if (this.selectedState == selectedState)
			return;
		this.selectedState = selectedState;

		selectedStateChange();
	}
	public void setToolTip(String toolTipText){
		Label l = new Label(toolTipText);
		setToolTip(l);
	}
}
