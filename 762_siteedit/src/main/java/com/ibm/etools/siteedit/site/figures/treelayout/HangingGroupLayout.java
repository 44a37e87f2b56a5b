/*
 * Lays out a group branch, drawing a border figure around the group's node label and its contents
 * pane. The group margins are the border insets plus the node's height, so the label sits above
 * the contents. These margins and the column width are cached until invalidate. A collapsed group
 * takes one row of at least minimum size. An expanded group shares its rows with its children. In
 * that case it temporarily enlarges the shared row offsets and bottom margins while the children
 * compute their row heights, then restores them. Contours are narrowed to the border, so
 * neighbouring branches keep clear of it.
 */
package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.GroupTreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeBranch;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

public class HangingGroupLayout extends HangingLayout {
	
	/**
	 * Gives a collapsed group at least a 20 by 20 content box, and seeds the column width.
	 */
	private static Dimension MIN_GROUP_CONTENT_SIZE = new Dimension(20, 20);
	
	/**
	 * A null value means the margin is stale. It is rebuilt lazily in getMarginForGroup.
	 */
	Insets marginForGroup;
	int groupHeight;
	/**
	 * A value of -1 marks the column width as not yet computed.
	 */
	int columnWidth = -1;
	
	public HangingGroupLayout(TreeBranch branch) {
		super(branch);
	}

	public boolean needsRow(){
		return !branch.isExpandedVisually();
	}
	
	void updateDepth() {
		super.updateDepth();
		// An expanded group draws no row of its own, so it takes one level less depth.
		if (!needsRow()) depth--;
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		// Validating first makes the border and contents bounds current before their union is
		// taken.
		container.validate();
		Rectangle r = getBorderFigure().getBounds().getCopy();
		r.union(branch.getContentsPane().getBounds());
		return r.getSize();
	}

	public void layout(IFigure f) {
		Animation.recordInitialState(f);
		if (Animation.playbackState(f)) return;
		
		branch.getContentsPane().validate();
		
		Point topLeft = branch.getBounds().getTopLeft();
		
		// adjust the bounds of the node
		Dimension nodeSize = branch.getNode().getPreferredSize();
		Rectangle nodeRect = new Rectangle(topLeft, nodeSize);
		// The top margin already includes the node height, so the node ends where the contents
		// begin. Example: a border top inset of 3 and a node height of 16 give a margin of 19, so
		// the node's y is the top plus 3.
		nodeRect.translate(getMarginForGroup().left, getMarginForGroup().top - nodeSize.height);
		
		Rectangle contRect = new Rectangle(topLeft, branch.getContentsPane().getPreferredSize());
		// Rectangle.union with a Dimension only grows the width and height to at least 20.
		if (needsRow()) contRect.union(MIN_GROUP_CONTENT_SIZE);
		contRect.translate(getMarginForGroup().left, getMarginForGroup().top);
		
		Rectangle borderRect = new Rectangle(topLeft, new Dimension(0, 0));
		// The border starts empty at the top-left and grows to cover both the node and the
		// contents.
		borderRect.union(nodeRect).union(contRect);
		// expand the border to the new branch for Expanded Group
		if (branch.isExpandedVisually()
				&& ((GroupTreeBranch)branch).getGroupDepth(getDepth()) == 1) {
			// For an expanded group at group depth 1, the border is stretched along the major axis
			// to reach the anchor rectangle plus the column width.
			Rectangle rect = branch.getAnchorRect(true);
			int m = branch.getColumnWidthCore();
			if (!getTransposer().isEnabled()) {
				borderRect.width = rect.x + m - borderRect.x;
				nodeRect.width = borderRect.width - getMarginForGroup().getWidth();
			} else {
				borderRect.height = rect.y + m - borderRect.y;
				borderRect.width = borderRect.width + getMarginForGroup().bottom;
			}
		} else {
			borderRect.width = borderRect.width + getMarginForGroup().bottom;
			borderRect.height = borderRect.height + getMarginForGroup().right;
		}
		branch.getNode().setBounds(nodeRect);
		branch.getContentsPane().setBounds(contRect);
		((GroupTreeBranch)branch).getBorderFigure().setBounds(borderRect);
	}
	
	public void setRowHeights(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset) {
		// A collapsed group needs no row adjustment.
		if (needsRow()){
			return;
			
		}

		Insets groupMargin = getTransposer().t(getMarginForGroup());
		
		// the floor number of the lower point of hanging for hanging group 
		int floorLayer = getDepth() + offset - 1;
		int nextOffset;
		if (!getTransposer().isEnabled())
			nextOffset = data.rowOffsets[offset] - groupMargin.top - (getMajorSpacing() + 1) / 2;
		else 
			nextOffset = data.rowOffsets[offset] - groupMargin.left;
		setRowHeight(groupMargin.top, data.rowOffsets[offset], nextOffset, bottomMargin[offset]);
		
		// Example: spanning rows 2 and 3 with heights 30 and 40 and offsets 5 and 5 sums to 80.
		// The sum is then adjusted by the margin and spacing terms and by the bottom margin at the
		// floor row.
		groupHeight = -groupMargin.top + 4 + getMajorSpacing() / 2;
		for (int i = offset; i <= floorLayer; i++) {
			groupHeight += data.rowHeights[i] + data.rowOffsets[i];
		}
		groupHeight -= bottomMargin[floorLayer];

		// The arrays are shared with sibling branches. These offsets are therefore applied only
		// while the children run, and are undone afterwards.
		data.rowOffsets[offset] -= groupMargin.top;
		bottomMargin[floorLayer] += groupMargin.bottom;

		setRowHeightsChildren(data, bottomMargin, offset + (needsRow() ? 1 : 0));

		data.rowOffsets[offset] += groupMargin.top;
		bottomMargin[floorLayer] -= groupMargin.bottom;
	}
	
	void updateYourRowHeights(){
		Transposer transposer = getTransposer();
		Insets groupInset = transposer.t(getMarginForGroup());
		// The group margin is added to the first row's offset and to the height of the group's
		// last row.
		preferredRowHeights.rowOffsets[0] += groupInset.top;
		int floorLayer = ((GroupTreeBranch)branch).getGroupDepth(getDepth()) - 1;
		preferredRowHeights.rowHeights[floorLayer] += groupInset.bottom;
	}

	public Insets getMarginForGroup() {
		if (marginForGroup == null)
			updateMarginForGroup();
		return marginForGroup;
	}
	
	void updateMarginForGroup() {
		marginForGroup = new Insets(getBorderFigure().getInsets());
		marginForGroup.top += branch.getNode().getPreferredSize().height;
	}
	
	public void invalidate() {
		marginForGroup = null;
		columnWidth = -1;
		super.invalidate();
	}
	
	private IFigure getBorderFigure() {
		return ((GroupTreeBranch)branch).getBorderFigure();
	}
	
	int getGroupDepth() {
		return needsRow() ? 1 : getDepth();
	}

	void updateContours() {
		super.updateContours();
		
		Rectangle rect = getTransposer().t(branch.getBounds());
		Rectangle border = getTransposer().t(getBorderFigure().getBounds());
		int left = rect.x - border.x;
		int right = border.right() - rect.right();
		// For each row the group covers, the contours are capped at the gap between the branch
		// bounds and the border.
		for (int i = 0; i < getGroupDepth(); i++) {
			cachedContourLeft[i] = Math.min(cachedContourLeft[i], left);
			cachedContourRight[i] = Math.min(cachedContourRight[i], right);
		}
	}
	
	public int getColumnWidthCore() {
		if (columnWidth < 0) {
			// The result is the widest of the minimum content width and each child's column width,
			// plus the right margin. Example: children of 40 and 60 give 60 plus the margin.
			columnWidth = getTransposer().t(MIN_GROUP_CONTENT_SIZE).width;
			for (Iterator it = branch.getContentsPane().getChildren().iterator();
				 it.hasNext();) {
				TreeBranch child = (TreeBranch)it.next();
				columnWidth = Math.max(columnWidth, child.getColumnWidthCore());
			}
			columnWidth += getTransposer().t(getMarginForGroup()).right;
		}
		return columnWidth;
	}
}
