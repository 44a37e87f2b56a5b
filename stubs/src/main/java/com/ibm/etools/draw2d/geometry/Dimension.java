// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): a width
// and a height in integer units.
package com.ibm.etools.draw2d.geometry;

public class Dimension {
	public int width;
	public int height;

	public Dimension() {
	}

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Dimension(Dimension d) {
		this(d.width, d.height);
	}

	/** The size of the image. */
	public Dimension(org.eclipse.swt.graphics.Image image) {
		this(image.getBounds().width, image.getBounds().height);
	}

	/** Grows this size by (dw, dh); returns this. */
	public Dimension expand(int dw, int dh) {
		width += dw;
		height += dh;
		return this;
	}

	/** Scales both sides by factor (truncating); returns this. */
	public Dimension scale(float factor) {
		width = (int) (width * factor);
		height = (int) (height * factor);
		return this;
	}

	public boolean equals(Object o) {
		return o instanceof Dimension && ((Dimension) o).width == width && ((Dimension) o).height == height;
	}

	public int hashCode() {
		return width * 31 + height;
	}

	public String toString() {
		return "Dimension(" + width + ", " + height + ")";
	}

	/** A new size with the same width and height. */
	public Dimension getCopy() {
		return new Dimension(width, height);
	}
}
