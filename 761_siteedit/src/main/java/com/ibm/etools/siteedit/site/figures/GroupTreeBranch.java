package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.siteedit.site.figures.treelayout.BranchLayout;
import com.ibm.etools.siteedit.site.figures.treelayout.HangingGroupLayout;
import com.ibm.etools.siteedit.site.figures.treelayout.NormalGroupLayout;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * The branch of a group: its node is the group header, and a border figure draws the box around
 * the header and the grouped branches. The group layouts size the box from the border's insets.
 */
public class GroupTreeBranch extends TreeBranch {

	/** The box of a group, drawn behind the header and the grouped branches. */
	public static class GroupBorderFigure extends Figure {
		GroupBorderFigure() {
			setBorder(new LineBorder(ColorConstants.black, 1));
		}

		/** The area inside the box's line. */
		public Rectangle getGroupClientBounds() {
			return getClientArea().getCopy();
		}

		void setGroupColor(Color color) {
			((LineBorder) getBorder()).setColor(color);
			repaint();
		}
	}

	private final GroupBorderFigure borderFigure = new GroupBorderFigure();
	// The number of tree levels the group spans, as the group model gives it; 0 until set.
	private int depth;

	public GroupTreeBranch(IFigure node, int style) {
		super(node, style);
		add(borderFigure, 0);
	}

	protected BranchLayout createBranchLayout(int style) {
		if (style == STYLE_HANGING)
			return new HangingGroupLayout(this);
		return new NormalGroupLayout(this);
	}

	public GroupBorderFigure getBorderFigure() {
		return borderFigure;
	}

	public void setDepth(int depth) {
		if (this.depth == depth)
			return;
		this.depth = depth;
		invalidateTree();
		revalidate();
	}

	/**
	 * The number of rows the group's box spans in a branch of the given layout depth: the group's
	 * own depth when set, never more than the layout depth and never less than one row.
	 */
	public int getGroupDepth(int layoutDepth) {
		int result = depth > 0 ? Math.min(depth, layoutDepth) : layoutDepth;
		return Math.max(1, result);
	}

	public void setGroupColor(Color color) {
		borderFigure.setGroupColor(color);
	}

	public Rectangle getGroupBounds() {
		return borderFigure.getBounds();
	}
}
