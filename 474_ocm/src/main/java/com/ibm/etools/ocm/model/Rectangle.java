package com.ibm.etools.ocm.model;

/**
 * A bounds (x, y, width, height) with public, mutable fields, written as "x,y,width,height" (the text
 * ViewRectangle reads back). Own class of the OCM model, written in the style of Dimension.
 */
public class Rectangle {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public int x = 0;

	public int y = 0;

	public int width = 0;

	public int height = 0;

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(40);
		buffer.append(x);
		buffer.append(',');
		buffer.append(y);
		buffer.append(',');
		buffer.append(width);
		buffer.append(',');
		buffer.append(height);
		return buffer.toString();
	}

	public boolean equals(Object obj) {
		if (obj instanceof Rectangle) {
			Rectangle r = (Rectangle) obj;
			return r.x == x && r.y == y && r.width == width && r.height == height;
		}
		return false;
	}

	public int hashCode() {
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}
}
