package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.TreeBranch;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The layout of a branch whose sub branches spread in a row below its node. The node is centered
 * over the sub branches (or put at their left for a LEFT alignment).
 */
public class NormalLayout extends BranchLayout {

	public NormalLayout(TreeBranch branch) {
		super(branch);
	}

	void updateDepth() {
		depth = 0;
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++)
			depth = Math.max(depth, ((TreeBranch) subtrees.get(i)).getDepth());
		if (needsRow())
			depth++;
		if (depth == 0)
			depth = 1;
	}

	void mergeChildRowHeights() {
		int start = needsRow() ? 1 : 0;
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++) {
			TreeBranch.RowHeightsData child = ((TreeBranch) subtrees.get(i)).getPreferredRowHeights();
			for (int row = 0; row < child.rowHeights.length && row + start < preferredRowHeights.rowHeights.length; row++) {
				preferredRowHeights.rowHeights[row + start] = Math.max(preferredRowHeights.rowHeights[row + start], child.rowHeights[row]);
				preferredRowHeights.rowOffsets[row + start] = Math.max(preferredRowHeights.rowOffsets[row + start], child.rowOffsets[row]);
			}
		}
	}

	void setRowHeightsChildren(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset) {
		List subtrees = getSubtrees();
		for (int i = 0; i < subtrees.size(); i++)
			((TreeBranch) subtrees.get(i)).setRowHeights(data, bottomMargin, offset);
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		return getLaidOutSize();
	}

	public void layout(IFigure f) {
		Animation.recordInitialState(f);
		if (Animation.playbackState(f))
			return;

		Transposer transposer = getTransposer();
		IFigure contents = branch.getContentsPane();
		IFigure node = branch.getNode();
		contents.validate();

		Rectangle branchBounds = transposer.t(branch.getBounds());
		Rectangle nodeLocation = new Rectangle(branchBounds.getTopLeft(), transposer.t(node.getPreferredSize()));
		nodeLocation.y += rowOffset;
		int rowSpan = Math.max(rowHeight, nodeLocation.height + getMajorSpacing());

		List subtrees = contents.getChildren();
		if (!contents.isVisible() || subtrees.isEmpty()) {
			node.setBounds(transposer.t(nodeLocation));
			contents.setBounds(transposer.t(new Rectangle(nodeLocation.x, nodeLocation.y + rowSpan, 0, 0)));
			return;
		}

		Rectangle contentsLocation = new Rectangle(branchBounds.getTopLeft(), transposer.t(contents.getPreferredSize()));
		contentsLocation.y += rowOffset + rowSpan;

		// The free space before the first sub branch's node and after the last one's: the node
		// is placed over the span between them.
		Rectangle contentsBounds = transposer.t(contents.getBounds());
		TreeBranch first = (TreeBranch) subtrees.get(0);
		TreeBranch last = (TreeBranch) subtrees.get(subtrees.size() - 1);
		int leftInset = first.getContourLeft()[0] + transposer.t(first.getBounds()).x - contentsBounds.x;
		int rightInset = last.getContourRight()[0] - transposer.t(last.getBounds()).right() + contentsBounds.right();
		leftInset = Math.max(leftInset, 0);
		rightInset = Math.max(rightInset, 0);
		int childrenSpan = contentsLocation.width - leftInset - rightInset;
		if (branch.getAlignment() == PositionConstants.CENTER)
			leftInset += (childrenSpan - nodeLocation.width) / 2;
		if (leftInset > 0)
			nodeLocation.x += leftInset;
		else
			contentsLocation.x -= leftInset;

		node.setBounds(transposer.t(nodeLocation));
		contents.setBounds(transposer.t(contentsLocation));
	}

	void updateContours() {
		Transposer transposer = getTransposer();
		branch.validate();
		cachedContourLeft = new int[getDepth()];
		cachedContourRight = new int[getDepth()];
		Rectangle clientArea = transposer.t(getClientArea());
		if (branch.isExpanded()) {
			int start = needsRow() ? 1 : 0;
			List subtrees = getSubtrees();
			// The left contour of each row comes from the first sub branch that reaches it.
			int currentDepth = 0;
			for (int i = 0; i < subtrees.size() && currentDepth < getDepth() - start; i++) {
				TreeBranch subtree = (TreeBranch) subtrees.get(i);
				if (subtree.getDepth() > currentDepth) {
					int offset = transposer.t(subtree.getBounds()).x - clientArea.x;
					merge(cachedContourLeft, subtree.getContourLeft(), currentDepth, start, offset);
					currentDepth = subtree.getDepth();
				}
			}
			// The right contour comes from the last sub branch that reaches each row.
			currentDepth = 0;
			for (int i = subtrees.size() - 1; i >= 0 && currentDepth < getDepth() - start; i--) {
				TreeBranch subtree = (TreeBranch) subtrees.get(i);
				if (subtree.getDepth() > currentDepth) {
					int offset = clientArea.right() - transposer.t(subtree.getBounds()).right();
					merge(cachedContourRight, subtree.getContourRight(), currentDepth, start, offset);
					currentDepth = subtree.getDepth();
				}
			}
		}
		updateYourContours(clientArea);
	}

	private static void merge(int[] destination, int[] source, int from, int start, int offset) {
		for (int i = from; i < source.length && i + start < destination.length; i++)
			destination[i + start] = source[i] + offset;
	}

	/** Draws the lines from the node down to a bar and from the bar to each sub branch's node. */
	public void paintLines(Graphics g) {
		List subtrees = getSubtrees();
		if (subtrees.isEmpty() || !needsRow())
			return;
		Rectangle node = branch.getNodeBounds();
		Rectangle contents = branch.getContentsPane().getBounds();
		if (getTransposer().isEnabled()) {
			int left = node.right();
			int right = contents.x - 1;
			int yMid = node.getCenter().y;
			int xMid = (left + right) / 2;
			g.drawLine(left, yMid, xMid, yMid);
			int yMin = yMid;
			int yMax = yMid;
			for (int i = 0; i < subtrees.size(); i++) {
				int y = ((TreeBranch) subtrees.get(i)).getNodeBounds().getCenter().y;
				g.drawLine(xMid, y, ((TreeBranch) subtrees.get(i)).getNodeBounds().x, y);
				yMin = Math.min(yMin, y);
				yMax = Math.max(yMax, y);
			}
			g.drawLine(xMid, yMin, xMid, yMax);
		} else {
			int xMid = node.getCenter().x;
			int top = node.bottom();
			int bottom = contents.y - 1;
			int yMid = (top + bottom) / 2;
			g.drawLine(xMid, top, xMid, yMid);
			int xMin = xMid;
			int xMax = xMid;
			for (int i = 0; i < subtrees.size(); i++) {
				int x = ((TreeBranch) subtrees.get(i)).getNodeBounds().getCenter().x;
				g.drawLine(x, yMid, x, ((TreeBranch) subtrees.get(i)).getNodeBounds().y);
				xMin = Math.min(xMin, x);
				xMax = Math.max(xMax, x);
			}
			g.drawLine(xMin, yMid, xMax, yMid);
		}
	}
}
