package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.TreeBranch;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The layout of a branch whose sub branches hang below its node, one under the other (the
 * contents pane's TreeHangingLayout indents them); each sub branch takes its own rows.
 */
public class HangingLayout extends BranchLayout {

	public HangingLayout(TreeBranch branch) {
		super(branch);
	}

	void updateDepth() {
		depth = 1;
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++)
			depth += ((TreeBranch) subtrees.get(i)).getDepth();
	}

	void mergeChildRowHeights() {
		int row = needsRow() ? 1 : 0;
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++) {
			TreeBranch subtree = (TreeBranch) subtrees.get(i);
			TreeBranch.RowHeightsData child = subtree.getPreferredRowHeights();
			for (int r = 0; r < child.rowHeights.length && row + r < preferredRowHeights.rowHeights.length; r++) {
				preferredRowHeights.rowHeights[row + r] = child.rowHeights[r];
				preferredRowHeights.rowOffsets[row + r] = child.rowOffsets[r];
			}
			row += subtree.getDepth();
		}
	}

	void setRowHeightsChildren(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset) {
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++) {
			TreeBranch subtree = (TreeBranch) subtrees.get(i);
			subtree.setRowHeights(data, bottomMargin, offset);
			offset += subtree.getDepth();
		}
	}

	int getGap() {
		return getMinorSpacing();
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		return getLaidOutSize();
	}

	public void layout(IFigure f) {
		Animation.recordInitialState(f);
		if (Animation.playbackState(f))
			return;
		IFigure contents = branch.getContentsPane();
		contents.validate();

		Transposer transposer = getTransposer();
		Rectangle branchBounds = transposer.t(branch.getBounds());
		Rectangle nodeBounds = new Rectangle(branchBounds.getTopLeft(), transposer.t(branch.getNode().getPreferredSize()));
		nodeBounds.y += rowOffset;
		branch.getNode().setBounds(transposer.t(nodeBounds));

		int rowSpan = Math.max(rowHeight, nodeBounds.height + getMajorSpacing());
		Rectangle contentsBounds = new Rectangle(nodeBounds.getLocation().translate(0, rowSpan),
			transposer.t(contents.getPreferredSize()));
		contents.setBounds(transposer.t(contentsBounds));
	}

	void updateContours() {
		Transposer transposer = getTransposer();
		branch.validate();
		cachedContourLeft = new int[getDepth()];
		cachedContourRight = new int[getDepth()];
		Rectangle clientArea = transposer.t(getClientArea());
		if (branch.isExpanded()) {
			int start = needsRow() ? 1 : 0;
			int row = start;
			List subtrees = getSubtrees();
			for (int i = 0; i < subtrees.size(); i++) {
				TreeBranch subtree = (TreeBranch) subtrees.get(i);
				int rightMargin = clientArea.right() - transposer.t(subtree.getBounds()).right();
				int leftMargin = transposer.t(subtree.getBounds()).x - clientArea.x;
				int[] leftContour = subtree.getContourLeft();
				for (int j = 0; j < leftContour.length && row + j < cachedContourLeft.length; j++)
					cachedContourLeft[row + j] = leftContour[j] + leftMargin;
				int[] rightContour = subtree.getContourRight();
				for (int j = 0; j < rightContour.length && row + j < cachedContourRight.length; j++)
					cachedContourRight[row + j] = rightContour[j] + rightMargin;
				row += subtree.getDepth();
			}
		}
		updateYourContours(clientArea);
	}

	/** Draws a line down from the node and across to each hanging sub branch's node. */
	public void paintLines(Graphics g) {
		List subtrees = getSubtrees();
		if (subtrees.isEmpty() || !needsRow())
			return;
		Rectangle node = branch.getNodeBounds();
		int gap = getGap();
		if (getTransposer().isEnabled()) {
			int x = node.right();
			int y = node.y + gap;
			int right = x;
			for (int i = 0; i < subtrees.size(); i++) {
				Rectangle child = ((TreeBranch) subtrees.get(i)).getNodeBounds();
				int cx = child.getCenter().x;
				g.drawLine(cx, y, cx, child.y);
				right = Math.max(right, cx);
			}
			g.drawLine(x, y, right, y);
		} else {
			int x = node.x + gap;
			int y = node.bottom();
			int bottom = y;
			for (int i = 0; i < subtrees.size(); i++) {
				Rectangle child = ((TreeBranch) subtrees.get(i)).getNodeBounds();
				int cy = child.getCenter().y;
				g.drawLine(x, cy, child.x, cy);
				bottom = Math.max(bottom, cy);
			}
			g.drawLine(x, y, x, bottom);
		}
	}
}
