package com.ibm.etools.siteedit.site.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The top branch of the site tree. It holds the spacing and the orientation for the whole tree
 * and hands the row heights down before it lays out.
 */
public class TreeRoot extends TreeBranch {

	private int major;
	private int minor;
	private final Transposer transposer = new Transposer();

	public TreeRoot(IFigure node) {
		super(node);
	}

	public TreeRoot(IFigure node, int style) {
		super(node, style);
	}

	public TreeRoot getRoot() {
		return this;
	}

	public Transposer getTransposer() {
		return transposer;
	}

	/** The space between a node and its sub branches. */
	public int getMajorSpacing() {
		return major;
	}

	public void setMajorSpacing(int value) {
		major = value;
		invalidateTree();
		revalidate();
	}

	/** The space between sibling branches. */
	public int getMinorSpacing() {
		return minor;
	}

	public void setMinorSpacing(int value) {
		minor = value;
		invalidateTree();
		revalidate();
	}

	public boolean isHorizontal() {
		return !transposer.isEnabled();
	}

	public void setHorizontal(boolean value) {
		transposer.setEnabled(!value);
		invalidateTree();
		revalidate();
	}

	public void validate() {
		if (isValid())
			return;
		RowHeightsData data = getPreferredRowHeights();
		setRowHeights(data, new int[data.rowHeights.length], 0);
		super.validate();
	}
}
