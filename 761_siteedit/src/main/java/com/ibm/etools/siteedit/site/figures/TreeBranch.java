package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.siteedit.site.figures.treelayout.BranchLayout;
import com.ibm.etools.siteedit.site.figures.treelayout.HangingLayout;
import com.ibm.etools.siteedit.site.figures.treelayout.NormalLayout;
import com.ibm.etools.siteedit.site.figures.treelayout.TreeLayoutLayer;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.Animation;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * One branch of the site tree: a node figure and a contents pane holding the sub branches. The
 * branch's layout manager (a BranchLayout) places the node and the pane; the pane (a
 * TreeLayoutLayer) places the sub branches side by side, or stacked when the branch hangs.
 */
public class TreeBranch extends Figure {

	/** The children hang below the node, one under the other. */
	public static final int STYLE_HANGING = 1;
	/** The children are spread in a row below the node. */
	public static final int STYLE_NORMAL = 2;

	/**
	 * Per-row data of a tree: the height of each row and the extra offset above it (taken by the
	 * top margins of the groups that start in that row).
	 */
	public static class RowHeightsData {
		public final int[] rowHeights;
		public final int[] rowOffsets;

		public RowHeightsData(int rows) {
			rowHeights = new int[rows];
			rowOffsets = new int[rows];
		}
	}

	private final TreeLayoutLayer contents = new TreeLayoutLayer();
	private final IFigure node;
	private int alignment = PositionConstants.CENTER;
	private boolean expanded = true;
	private int style;

	public TreeBranch(IFigure node) {
		this(node, STYLE_NORMAL);
	}

	public TreeBranch(IFigure node, int style) {
		this.node = node;
		add(contents);
		add(node);
		setStyle(style);
	}

	/** Makes the layout of this branch for a style; a group branch uses the group layouts. */
	protected BranchLayout createBranchLayout(int style) {
		if (style == STYLE_HANGING)
			return new HangingLayout(this);
		return new NormalLayout(this);
	}

	protected BranchLayout getBranchLayout() {
		return (BranchLayout) getLayoutManager();
	}

	public void setStyle(int style) {
		if (this.style == style)
			return;
		this.style = style;
		setLayoutManager(createBranchLayout(style));
		contents.setHangingLayout(style == STYLE_HANGING);
		revalidate();
	}

	public int getStyle() {
		return style;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int value) {
		alignment = value;
		revalidate();
	}

	public IFigure getContentsPane() {
		return contents;
	}

	public IFigure getNode() {
		return node;
	}

	/** The node figure: the content this branch shows for its site item. */
	public IFigure getContent() {
		return node;
	}

	public Rectangle getNodeBounds() {
		return node.getBounds();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean b) {
		if (expanded == b)
			return;
		expanded = b;
		contents.setVisible(b);
		revalidate();
	}

	/** Expanded and with sub branches to show. */
	public boolean isExpandedVisually() {
		return expanded && !contents.getChildren().isEmpty();
	}

	/** Collapses the branch, animating the tree from its old shape to the new one. */
	public void collapse() {
		if (!expanded)
			return;
		Animation.markBegin();
		setExpanded(false);
		Animation.run();
	}

	/** Expands the branch, animating the tree from its old shape to the new one. */
	public void expand() {
		if (expanded)
			return;
		Animation.markBegin();
		setExpanded(true);
		Animation.run();
	}

	/** The tree root above this branch, or null while the branch is not in a tree. */
	public TreeRoot getRoot() {
		IFigure pane = getParent();
		if (pane != null && pane.getParent() instanceof TreeBranch)
			return ((TreeBranch) pane.getParent()).getRoot();
		return null;
	}

	/** True when the tree is laid out vertically (the root's transposer is on). */
	public boolean isVertical() {
		TreeRoot root = getRoot();
		return root != null && root.getTransposer().isEnabled();
	}

	/** True when the branch holding this one hangs its children. */
	public boolean isParentHanging() {
		IFigure pane = getParent();
		return pane != null && pane.getParent() instanceof TreeBranch
			&& ((TreeBranch) pane.getParent()).getStyle() == STYLE_HANGING;
	}

	public int[] getContourLeft() {
		return getBranchLayout().getContourLeft();
	}

	public int[] getContourRight() {
		return getBranchLayout().getContourRight();
	}

	public int getDepth() {
		return getBranchLayout().getDepth();
	}

	public RowHeightsData getPreferredRowHeights() {
		return getBranchLayout().getPreferredRowHeights();
	}

	public void setRowHeights(RowHeightsData data, int[] bottomMargin, int offset) {
		getBranchLayout().setRowHeights(data, bottomMargin, offset);
	}

	/** The width of the column the nodes of this branch take. */
	public int getColumnWidthCore() {
		return getBranchLayout().getColumnWidthCore();
	}

	/**
	 * The rectangle of the anchors of this branch: its node when the node is a real site node (or
	 * when dummy nodes count), else the union of the sub branches' real anchors; empty if none.
	 */
	public Rectangle getAnchorRect(boolean withDummy) {
		if (withDummy || node instanceof SiteTreeNodeFigure)
			return getNodeBounds().getCopy();
		Rectangle result = new Rectangle();
		for (Iterator it = contents.getChildren().iterator(); it.hasNext();) {
			Rectangle r = ((TreeBranch) it.next()).getAnchorRect(false);
			if (r.isEmpty())
				continue;
			if (result.isEmpty())
				result.setBounds(r);
			else
				result.union(r);
		}
		return result;
	}

	/** Collects the anchor points of the sub branches, as TreeLayoutLayer does for its children. */
	public void collectChildAnchorPoints(Collection realized, Collection unrealized) {
		contents.collectChildAnchorPoints(realized, unrealized);
	}

	/** The box of the nearest group around this branch, or this branch's bounds outside groups. */
	public Rectangle getGroupBounds() {
		for (IFigure f = getParent(); f != null; f = f.getParent()) {
			if (f instanceof GroupTreeBranch)
				return ((GroupTreeBranch) f).getGroupBounds();
		}
		return getBounds();
	}

	public boolean containsPoint(int x, int y) {
		return node.containsPoint(x, y) || contents.containsPoint(x, y);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		validate();
		return super.getPreferredSize(wHint, hHint);
	}

	public Dimension getMinimumSize(int wHint, int hHint) {
		validate();
		return super.getMinimumSize(wHint, hHint);
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (isExpanded())
			getBranchLayout().paintLines(graphics);
	}
}
