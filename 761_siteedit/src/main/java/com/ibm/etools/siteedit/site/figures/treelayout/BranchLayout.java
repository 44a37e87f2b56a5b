package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeRoot;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The layout of one TreeBranch: it places the branch's node and its contents pane, and works out
 * the branch's depth (rows), the preferred heights and offsets of those rows, and the contours
 * (the free space left and right of the branch on each row) that let sibling branches overlap.
 * All values are in the tree's untransposed frame: "height" runs from a node to its children.
 */
public abstract class BranchLayout extends TreeLayoutBase {

	final TreeBranch branch;
	int[] cachedContourLeft;
	int[] cachedContourRight;
	int depth = -1;
	TreeBranch.RowHeightsData preferredRowHeights;

	// The row data handed down by the root: the height of this branch's row, the offset above
	// its node, the top margin the branch itself adds, the offset kept for the next branches and
	// the bottom margin of the groups that end in this row.
	int rowHeight;
	int rowOffset;
	int topMargin;
	int nextOffset;
	int bottomMargin;

	public BranchLayout(TreeBranch branch) {
		this.branch = branch;
	}

	/** True when the branch's node takes a row of its own above the sub branches. */
	public boolean needsRow() {
		return true;
	}

	/** Works out depth from the sub branches; called only for an expanded branch. */
	abstract void updateDepth();

	/** Copies the sub branches' row data into preferredRowHeights. */
	abstract void mergeChildRowHeights();

	/** Hands the row data down to the sub branches, the first of them starting at offset. */
	abstract void setRowHeightsChildren(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset);

	abstract void updateContours();

	public abstract void paintLines(Graphics g);

	public int getDepth() {
		if (!branch.isExpanded())
			return 1;
		if (depth == -1)
			updateDepth();
		return depth;
	}

	public int[] getContourLeft() {
		if (cachedContourLeft == null)
			updateContours();
		return cachedContourLeft;
	}

	public int[] getContourRight() {
		if (cachedContourRight == null)
			updateContours();
		return cachedContourRight;
	}

	public TreeBranch.RowHeightsData getPreferredRowHeights() {
		if (preferredRowHeights == null)
			updateRowHeights();
		return preferredRowHeights;
	}

	void updateRowHeights() {
		preferredRowHeights = new TreeBranch.RowHeightsData(getDepth());
		if (branch.isExpanded())
			mergeChildRowHeights();
		updateYourRowHeights();
	}

	/** Adds this branch's own node row: the node's height plus the major spacing. */
	void updateYourRowHeights() {
		if (!needsRow())
			return;
		int height = getTransposer().t(branch.getNode().getPreferredSize()).height + getMajorSpacing();
		preferredRowHeights.rowHeights[0] = Math.max(preferredRowHeights.rowHeights[0], height);
	}

	/** Takes this branch's row from data and hands the following rows to the sub branches. */
	public void setRowHeights(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset) {
		if (rowHeight != data.rowHeights[offset]) {
			rowHeight = data.rowHeights[offset];
			branch.revalidate();
		}
		setRowHeight(0, data.rowOffsets[offset], data.rowOffsets[offset], bottomMargin[offset]);
		if (branch.isExpanded())
			setRowHeightsChildren(data, bottomMargin, offset + 1);
	}

	/** Keeps the row placement of this branch; a changed offset lays the branch out again. */
	void setRowHeight(int top, int rowOffset, int nextOffset, int bottomMargin) {
		boolean changed = this.rowOffset != rowOffset || this.topMargin != top;
		this.topMargin = top;
		this.rowOffset = rowOffset;
		this.nextOffset = nextOffset;
		this.bottomMargin = bottomMargin;
		if (changed)
			branch.revalidate();
	}

	/** The contour of the node row: the space left and right of the node in the client area. */
	void updateYourContours(Rectangle clientArea) {
		if (!needsRow())
			return;
		Rectangle nodeBounds = getTransposer().t(branch.getNodeBounds());
		cachedContourLeft[0] = nodeBounds.x - clientArea.x;
		cachedContourRight[0] = clientArea.right() - nodeBounds.right();
	}

	/** The area of the node and the shown contents (a new rectangle the caller may change). */
	Rectangle getClientArea() {
		Rectangle result = branch.getNodeBounds().getCopy();
		if (branch.getContentsPane().isVisible() && !branch.getContentsPane().getChildren().isEmpty())
			result.union(branch.getContentsPane().getBounds());
		return result;
	}

	/**
	 * The preferred size of a laid out branch: from the branch's top-left corner (the row offset
	 * above the node is part of the branch) to the far edges of its node and contents.
	 */
	Dimension getLaidOutSize() {
		Rectangle area = getClientArea();
		area.union(branch.getBounds().x, branch.getBounds().y);
		return area.getSize();
	}

	/** The width of the column of this branch's node. */
	public int getColumnWidthCore() {
		return getTransposer().t(branch.getNode().getPreferredSize()).width;
	}

	List getSubtrees() {
		return branch.getContentsPane().getChildren();
	}

	public Transposer getTransposer() {
		TreeRoot root = branch.getRoot();
		return root != null ? root.getTransposer() : new Transposer();
	}

	int getMajorSpacing() {
		TreeRoot root = branch.getRoot();
		return root != null ? root.getMajorSpacing() : 0;
	}

	int getMinorSpacing() {
		TreeRoot root = branch.getRoot();
		return root != null ? root.getMinorSpacing() : 0;
	}

	public void invalidate() {
		preferredRowHeights = null;
		cachedContourLeft = null;
		cachedContourRight = null;
		depth = -1;
		super.invalidate();
	}
}
