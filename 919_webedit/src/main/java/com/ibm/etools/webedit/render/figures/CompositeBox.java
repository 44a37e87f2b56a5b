/*
 * Defines a box that is itself the rectangle it reports, holding child boxes and an optional list
 * of floats. Its size is the union of its non-text children: add extends it as children arrive,
 * and recalcBounds rebuilds it from scratch. Occupancy queries defer to the children when there
 * are any and to the base box otherwise. Moving the box with translateFragments carries children
 * and floats together, and makeBaseline uses that to settle the box vertically on a line.
 */
package com.ibm.etools.webedit.render.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

class CompositeBox extends BlockInfo {

	protected List children;	// BlockInfo in the flow object model
	protected List floats;	// BlockInfo list
	
	public CompositeBox() {
		super();

		children = new ArrayList();
		// Floats are created only on first use by addFloat or addFloats. clear tolerates the null.
		floats = null;
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#getAscent()
	 */
	public int getAscent() {
		// The ascent is the full height, so the default branch of makeBaseline rests the box's
		// bottom on the baseline.
		return getBounds().height;
	}

	public Rectangle getBounds() {
		return this;
	}
	
	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#getBoxType()
	 */
	public int getBoxType() {
		return 1;
	}

	public int getHeight() {
		return height;
	}

	public int getInnerTop() {
		return y;
	}

	private boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#isOccupied()
	 */
	public boolean isOccupied() {
		// With children, the answer is true if any child is occupied, and the base class is not
		// consulted. Elements that are not BlockInfo are skipped.
		if (hasChildren()) {
			int length = children.size();

			for (int i=0; i<length; i++) {
				BlockInfo block = null;
				try {
					block = (BlockInfo)children.get(i);
				} catch (ClassCastException ce) {
					block = null;
				}
				if (block != null && block.isOccupied()) {
					return true;
				}
			}
			return false;
		} else {
			if (super.isOccupied()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#isOccupiedVisually()
	 */
	public boolean isOccupiedVisually() {
		// Follows the same rule as isOccupied, applied to visual occupancy.
		if (hasChildren()) {
			int length = children.size();

			for (int i=0; i<length; i++) {
				BlockInfo block = null;
				try {
					block = (BlockInfo)children.get(i);
				} catch (ClassCastException ce) {
					block = null;
				}
				if (block != null && block.isOccupiedVisually()) {
					return true;
				}
			}
			return false;
		} else {
			if (super.isOccupiedVisually()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#isFloatNextLine()
	 */
	public boolean isFloatNextLine() {
		// Follows the same rule as isOccupied, applied to the float-next-line flag.
		if (hasChildren()) {
			int length = children.size();

			for (int i=0; i<length; i++) {
				BlockInfo block = null;
				try {
					block = (BlockInfo)children.get(i);
				} catch (ClassCastException ce) {
					block = null;
				}
				if (block != null && block.isFloatNextLine()) {
					return true;
				}
			}
			return false;
		} else {
			if (super.isFloatNextLine()) {
				return true;
			}
		}
		return false;
	}

	List getFragments() {
		return children;
	}

	/**
	 * @see com.ibm.etools.webedit.render.figures.BlockInfo#clear()
	 */
	void clear() {
		super.clear();

		children.clear();
		if (floats != null) {
			floats.clear();
		}
		resetInfo();
	}

	/**
	 * Adds a child; text boxes (type 5) do not extend the bounds.
	 */
	void add(BlockInfo cBlock) {
		children.add(cBlock);
		if (cBlock.getBoxType() != 5) {
			unionInfo(cBlock);
		}
	}

	void addFloat(BlockInfo block) {
		if (floats == null) {
			floats = new ArrayList();
		}
		floats.add(block);
	}
	
	void addFloats(List list) {
		if (floats == null) {
			floats = new ArrayList();
		}
		floats.addAll(list);
	}

	/**
	 * Moves this box vertically according to its alignment.
	 */
	void makeBaseline(int baseline, int prevLine, BlockInfo line) {
		// Each case shifts the box so one of its edges, or its middle, meets a point derived from
		// the baseline. For case 10, with baseline 100, y 70 and height 20, the shift is 20,
		// putting the middle at 100. Except for the default, every case does nothing when line is
		// null.
		switch (fAlign) {
			case 6	: {
				if (line != null) {
					translateRecursive(0, baseline - line.getDescent() - y);
				}
			}
			break;
			case 7	: {
				if (line != null) {
					translateRecursive(0, baseline - line.getDescent() - (y + getHeight()));
				}
			}
			break;
			case 8	:
			case 9	: {
				if (line != null) {
					translateRecursive(0, baseline - line.getAscent() - y);
				}
			}
			break;
			case 11	:
			case 12	: {
				if (line != null) {
					translateRecursive(0, baseline + prevLine - (y + getHeight()));
				}
			}
			break;
			case 10	: {
				if (line != null) {
					translateRecursive(0, baseline - (y + getHeight() / 2));
				}
			}
			break;
			default	: {
				// パディング・マージン・ボーダー・アウトラインによるオフセットを除去
				translateRecursive(0, baseline - getAscent() - y);
			}
		}
	}

	void recalcBounds() {
		// Only width and height are reset, so the rebuilt bounds start from the box's current
		// origin.
		resetInfo();

		for (int i=0; i<children.size(); i++) {
			BlockInfo block = (BlockInfo)children.get(i);
			if (block != null && block.getBoxType() != 5) {
				unionInfo(block);
			}
		}
	}

	protected void resetInfo() {
		height = 0;
		width = 0;
	}

	protected void translateFragments(int xOffset, int yOffset) {
		// A zero shift returns at once without walking the children.
		if (xOffset == 0 && yOffset == 0) {
			return; // no shift
		}

		BlockInfo fragment = null;

		for (int i=0, length = children.size(); i<length; i++) {
			fragment = (BlockInfo)children.get(i);
			fragment.translateRecursive(xOffset, yOffset);
		}

		// Floats move with the content, so they keep their place relative to it.
		if (floats != null) {
			for (int i=0, length = floats.size(); i<length; i++) {
				fragment = (BlockInfo)floats.get(i);
				fragment.translateRecursive(xOffset, yOffset);
			}
		}
	}

	/**
	 * Extends the bounds by the block, unless its width is negative.
	 */
	protected void unionInfo(BlockInfo cBlock) {
		// Children with a negative width never extend the bounds.
		if (cBlock.width >= 0) {
			union(cBlock);
		}
	}
}
