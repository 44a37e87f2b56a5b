/*
 * Holds one connection bendpoint in one of two forms: a pair of relative dimensions or a fixed
 * location. Each setter switches the relative flag to its own form, but neither clears the other
 * form's fields, so getters can return values left from the other form and callers should check
 * isRelative first.
 */
package com.ibm.etools.fcb.plugin;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class FCBBendpoint implements Bendpoint {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Dimension d1, d2;
	private Point loc;
	/**
	 * Starts true, so a new instance reports relative while both dimensions are still null.
	 */
	private boolean relative = true;

	public Dimension getFirstRelativeDimension() {
		return d1;
	}

	/**
	 * @see org.eclipse.draw2d.Bendpoint#getLocation()
	 */
	public Point getLocation() {
		return loc;
	}

	public Dimension getSecondRelativeDimension() {
		return d2;
	}

	public void setRelativeDimensions(Dimension dim1, Dimension dim2) {
		d1 = dim1;
		d2 = dim2;
		relative = true;
	}

	public void setLocation(Point loc) {
		this.loc = loc;
		// d1 and d2 keep their old values; only the flag marks them as no longer current.
		this.relative = false;
	}
	
	public boolean isRelative(){
		return relative;
	}
}
