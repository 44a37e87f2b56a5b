// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): the space
// kept free on each side of a figure (top, left, bottom, right).
package com.ibm.etools.draw2d.geometry;

public class Insets {
	public int top;
	public int left;
	public int bottom;
	public int right;

	public Insets() {
	}

	public Insets(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/** left + right */
	public int getWidth() {
		return left + right;
	}

	/** top + bottom */
	public int getHeight() {
		return top + bottom;
	}
}
