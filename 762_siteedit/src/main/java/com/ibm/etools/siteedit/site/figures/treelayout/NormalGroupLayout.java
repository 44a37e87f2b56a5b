package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.GroupTreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeBranch;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The layout of a group TreeBranch, drawn as a box around its node and contents.
 */
public class NormalGroupLayout extends NormalLayout {

	// The margin all four side for group. The group margin will be calculated from the TreeBranch margin
	// and the TreeBranch header height.
	Insets marginForGroup;

	// Height of the group.
	int groupHeight;

	public NormalGroupLayout(GroupTreeBranch branch) {
		super(branch);
	}
	
	@Override
	public boolean needsRow() {
		// A collapsed group needs an extra row below its header for the sub branches;
		// setRowHeights then lays the children out from offset + 1.
		return !branch.isExpandedVisually();
	}

	/**
	 * @see com.ibm.etools.siteedit.site.figures.treelayout.TreeLayoutBase#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
	 */
	@Override
	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		// The copy is required because the width and height are changed below.
		Dimension result = branch.getNode().getPreferredSize().getCopy();

		if (!needsRow()) {
			// Add its content pane height.
			Dimension result2 = branch.getContentsPane().getPreferredSize();
			result.height = Math.max(result2.height, result.height);
			result.width = Math.max(result2.width, result.width);		
		}
		else {
			if (getTransposer().isEnabled()) {
				// The horizontal margins are added back at the end, so the final width is
				// groupHeight + 1 (groupHeight 100, margin width 10: 91, then 101).
				result.width = groupHeight - getMarginForGroup().getWidth() + 1;
				result.height += getMajorSpacing();
			}
			else
				result.height = groupHeight - getMarginForGroup().top;
		}

		// Add branch margin to its group.
		result.width += getMarginForGroup().getWidth();
		// In the untransposed collapsed case this gives groupHeight plus the bottom margin, since
		// the top margin was subtracted above.
		result.height += getMarginForGroup().getHeight();
		
		return result;
	}

	/**
	 * @see com.ibm.etools.siteedit.site.figures.treelayout.TreeLayoutBase#layout(org.eclipse.draw2d.IFigure)
	 */
	@Override
	public void layout(IFigure f) {
		Animation.recordInitialState(f);
		if (Animation.playbackState(f))
			return;

		IFigure contents = branch.getContentsPane();
		IFigure node = branch.getNode();
		IFigure border = ((GroupTreeBranch)branch).getBorderFigure();
		Transposer transposer = getTransposer();
		
		if (!needsRow()) {
			// Contents are validated first so that the bounds read below, which drive the
			// centering, are current.
			contents.validate();
		}
		
		Point minWidth = transposer.t(new Point(branch.getNode().getPreferredSize().width,0));
		Rectangle contentBounds = transposer.t(contents.getBounds());
		int contLeftInset = 0;
		int nodeLeftInset = 0;
		if (branch.getAlignment() == PositionConstants.CENTER && !needsRow()) {
			// For example, a 120 wide node over 80 wide contents gives diff 20, so the contents
			// move right by 20; with 160 wide contents, diff is -20 and the node moves right by 20
			// instead.
			int diff = (minWidth.x - contentBounds.width) / 2;
			if (diff > 0)
				contLeftInset = diff;
			else
				nodeLeftInset = - diff;
		}

		/*
		 *	Get the top-lefts of the contents and node
		 */
		Point nodeLT = transposer.t(new Point(nodeLeftInset, 0));
		Point contLT = transposer.t(new Point(contLeftInset, 0));
		
		// Add the margin of group to their top-lefts.
		nodeLT.translate(getMarginForGroup().left, getBorderFigure().getInsets().top);
		// The node uses only the border's top inset, while the contents use the full group top
		// margin, which also includes the node height, so the node sits in the header band above
		// the contents.
		contLT.translate(getMarginForGroup().left, getMarginForGroup().top);
		
		Point leftTop = branch.getBounds().getTopLeft();
		// Rectangle takes the point's coordinates, so the shared SINGLETON can be reset on the
		// next line.
		Rectangle nodeRect = new Rectangle(Point.SINGLETON.setLocation(leftTop).translate(nodeLT), node.getPreferredSize());
		Rectangle contRect =
			new Rectangle(Point.SINGLETON.setLocation(leftTop).translate(contLT), contents.getPreferredSize());
		
		node.setBounds(nodeRect);
		contents.setBounds(contRect);

		/*
		 * Set the left, right, top of group box.
		 */
		Rectangle bound = getContentArea();
		Rectangle groupBorder = bound.getCopy();
		if (!transposer.isEnabled()) {
			// The header is stretched across the content area, minus the top-level contours, so it
			// matches the width of the group box.
			if (nodeRect.width < bound.width && !needsRow()) {
				int leftContour = getContourLeft()[0];
				int rightContour = getContourRight()[0];
				nodeRect.x = bound.x + leftContour;
				nodeRect.width = bound.width - (leftContour + rightContour);
			}
			groupBorder.x = nodeRect.x;
			groupBorder.width = nodeRect.width;
			// groupHeight already includes the bottom inset, and expand() adds it back.
			groupBorder.height = groupHeight - getBorderFigure().getInsets().bottom;
			groupBorder.expand(getBorderFigure().getInsets());
		}
		else {
			if (!needsRow()) {
				int leftContour = getContourLeft()[0];
				int rightContour = getContourRight()[0];
				groupBorder.y += leftContour;
				groupBorder.height -= (leftContour + rightContour);
				
			}
			else {
				groupBorder.height += 2 * getMajorSpacing();
			}
			
			nodeRect.x = bound.x + getMarginForGroup().left + 2;
			nodeRect.y -= 2;
			nodeRect.width = groupHeight - getMajorSpacing() - getMarginForGroup().right;
			
			groupBorder.x = nodeRect.x;
			groupBorder.width = nodeRect.width;
			groupBorder.expand(getBorderFigure().getInsets());
		}
		
		node.setBounds(nodeRect);
		border.setBounds(groupBorder);
	}
	@Override
	void updateYourContours(Rectangle clientArea) {
		Transposer transposer = getTransposer();
		Insets groupInset = transposer.t(getMarginForGroup());
		if (!needsRow()) {
			// Get the depth information for this group.
			int groupDepth = ((GroupTreeBranch)branch).getGroupDepth(getDepth());

			// Without transposition, the node bounds also limit the top contour.
			if (!transposer.isEnabled()) {
				Rectangle nodeBounds = branch.getNodeBounds();
				// The contour can only shrink to fit the node; it never grows past the value from
				// the children.
				cachedContourLeft[0] = Math.min(cachedContourLeft[0], (nodeBounds.x - clientArea.x));
				cachedContourRight[0] = Math.min(cachedContourRight[0], (clientArea.right() - nodeBounds.right()));			
			}

			int left = Integer.MAX_VALUE;
			int right = Integer.MAX_VALUE;
			// It takes all minimum of contours to share with their ancestors.
			for (int i=0; i<groupDepth; i++) {
				// All levels spanned by the group share one minimum, so the box sides stay
				// straight through every row it covers.
				left = Math.min(left, cachedContourLeft[i]);
				right = Math.min(right, cachedContourRight[i]);
			}

			// Reduce the contours by the group margins, never below zero.
			left -= groupInset.left;
			if (left < 0)
				left = 0;
			right -= groupInset.right;
			if (right < 0)
				right = 0;

			// Now, set them to their ancestors and itself.
			for (int i=groupDepth -1; i>=0; i--) {
				cachedContourLeft[i] = left;
				cachedContourRight[i] = right;
			}
		}
		else {
			super.updateYourContours(clientArea);

			cachedContourLeft[0] -= groupInset.left;
			cachedContourRight[0] -= groupInset.right;
		}
	}
	
	/**
	 * Returns the client area expanded by the insets of the group border.
	 */
	@Override
	Rectangle getClientArea() {
		// Only the branch sizing sees these insets; getContentArea returns the unexpanded area for
		// positioning the box.
		return super.getClientArea().expand(getBorderFigure().getInsets());
	}

	/**
	 * Returns the box of the group.
	 * The <code>ClientArea</code> is used to calculate branch sizes and it includes branch margin.
	 * To get the box position, we have to get the <code>ContentArea</code> which includes only
	 * label and content but not branch margin.
	 * @return the box of the group.
	 */
	private Rectangle getContentArea() {
		return super.getClientArea();
	}
	
	@Override
	void updateYourRowHeights() {
		Transposer transposer = getTransposer();
		if (needsRow()) {
			super.updateYourRowHeights();
			
			if (!transposer.isEnabled()) {
				// Add extra height to display.
				preferredRowHeights.rowHeights[0] += 10;
			}				
		}

		if (transposer.isEnabled()) {
			// Ensure the first column is at least as wide as the group header.
			int headerWidth = branch.getNode().getPreferredSize().width;
			headerWidth += getMarginForGroup().getWidth();
			// For example, a 90 wide header (80 node plus 10 margin) with offset 20 and height 50
			// raises the height to 70.
			if (preferredRowHeights.rowHeights[0] + preferredRowHeights.rowOffsets[0]  < headerWidth)
				preferredRowHeights.rowHeights[0] = headerWidth - preferredRowHeights.rowOffsets[0];
		}		
		
		Insets groupInset = transposer.t(getMarginForGroup());
		if (groupInset != null) {
			// Add the top group margin to the first row offset and the bottom group margin
			// to the height of the group's bottom row.
			if (preferredRowHeights != null) {
				if (preferredRowHeights.rowOffsets.length > 0)
					preferredRowHeights.rowOffsets[0] += groupInset.top;
				// getGroupDepth must be at least 1 here, or the index becomes -1.
				int floorLayer = ((GroupTreeBranch)branch).getGroupDepth(getDepth()) - 1;
				preferredRowHeights.rowHeights[floorLayer] += groupInset.bottom;
			}
		}
	}	
	/**
	 * @see com.ibm.etools.siteedit.site.figures.treelayout.TreeLayoutBase#setRowHeights(TreeBranch.RowHeightsData, int[], int)
	 */
	@Override
	public void setRowHeights(TreeBranch.RowHeightsData data, int[] bottomMargin, int offset) {
		Insets groupMargin = getTransposer().t(getMarginForGroup());
		int floorLayer = ((GroupTreeBranch)branch).getGroupDepth(getDepth()) + offset - 1;

		// Increasing offset is same as decreasing the height of this branch top offset.
		// Therefore, If the height is increased by group, it should decrease its top offset and
		// let the bottom distance increase.
		// Increase the top offset by top height of group margin.
		data.rowOffsets[offset] -= groupMargin.top;
		// Increase the bottom distance for calculating accurate group size.
		bottomMargin[floorLayer] += groupMargin.bottom;
		// Caution!! If there needed a extra row for holding sub branches, we must set the row as that row.
		setRowHeightsChildren(data, bottomMargin, offset + (needsRow() ? 1 : 0));
		// Decrease the top offset by top height of group margin.
		data.rowOffsets[offset] += groupMargin.top;
		// Decrease the bottom distance without group.
		bottomMargin[floorLayer] -= groupMargin.bottom;
		
		// Group doensn't have its contour, calculate the temporary contour based on the size
		// between branches.
		int nextOffset;
		// Calculate left and right indent.
		if (!getTransposer().isEnabled())
			// Will be put the extra space between branches.
			nextOffset = data.rowOffsets[offset] - groupMargin.top - (getMajorSpacing() + 1) / 2;
		else
			nextOffset = data.rowOffsets[offset] - groupMargin.left;
			
		setRowHeight(groupMargin.top, data.rowOffsets[offset], nextOffset, bottomMargin[offset]);
		
		// Calculate the top and bottom position of the group for drawing its box on the screen.
		groupHeight = -groupMargin.top + 4 + getMajorSpacing() / 2;
		// The group spans rows offset through floorLayer; their heights and offsets are summed for
		// the box drawn in layout.
		for(int i=offset; i<=floorLayer; i++)
			groupHeight += data.rowHeights[i] + data.rowOffsets[i];
		groupHeight -= bottomMargin[floorLayer];
	}
	
	/**
	 * Returns the margin for group.
	 * @return the margin for group.
	 */
	public Insets getMarginForGroup() {
		// The margin is computed lazily; invalidate clears it so a change in the node's height is
		// picked up.
		if (marginForGroup == null)
			updateMarginForGroup();	
		return marginForGroup;
	}
	
	void updateMarginForGroup() {
		marginForGroup = new Insets(getBorderFigure().getInsets());
		marginForGroup.top += branch.getNode().getPreferredSize().height;
	}

	/** 
	 * @see org.eclipse.draw2d.AbstractLayout#invalidate()
	 */
	@Override
	public void invalidate() {
		marginForGroup = null;
		super.invalidate();
	}
	
	/**
	 * Returns the border figure of group.
	 * @return the border figure of group.
	 */
	private IFigure getBorderFigure() {
		return ((GroupTreeBranch)branch).getBorderFigure();
	}
}
