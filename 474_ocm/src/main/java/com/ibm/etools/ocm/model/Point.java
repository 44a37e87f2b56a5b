package com.ibm.etools.ocm.model;

/**
 * A location (x, y) with public, mutable fields, written as "x,y" (the text ViewPoint reads back).
 * Own class of the OCM model, written in the style of Dimension.
 */
public class Point {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public int x = 0;

	public int y = 0;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(20);
		buffer.append(x);
		buffer.append(',');
		buffer.append(y);
		return buffer.toString();
	}

	public boolean equals(Object obj) {
		if (obj instanceof Point) {
			Point p = (Point) obj;
			return p.x == x && p.y == y;
		}
		return false;
	}

	public int hashCode() {
		return x * 31 + y;
	}
}
