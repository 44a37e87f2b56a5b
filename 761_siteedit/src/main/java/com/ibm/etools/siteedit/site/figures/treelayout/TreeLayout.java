package com.ibm.etools.siteedit.site.figures.treelayout;

import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeRoot;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;

/**
 * The layout of a contents pane whose sub branches spread in a row: each branch gets its
 * preferred size and follows the previous one after the minor spacing, pulled back by as much as
 * the two branches' facing contours leave free on every row they share.
 */
public class TreeLayout extends TreeLayoutBase {

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		container.validate();
		Rectangle result = new Rectangle().setLocation(container.getClientArea().getLocation());
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++)
			result.union(((IFigure) children.get(i)).getBounds());
		result.resize(container.getInsets().getWidth(), container.getInsets().getHeight());
		return result.getSize();
	}

	public void layout(IFigure container) {
		Animation.recordInitialState(container);
		if (Animation.playbackState(container))
			return;
		TreeRoot root = container.getParent() instanceof TreeBranch
			? ((TreeBranch) container.getParent()).getRoot() : null;
		Transposer transposer = root != null ? root.getTransposer() : new Transposer();
		int gap = root != null ? root.getMinorSpacing() : 0;
		List subtrees = container.getChildren();
		int[] rightContour = null;

		Point reference = transposer.t(container.getBounds().getLocation());
		Point currentXY = reference.getCopy();
		for (int i = 0; i < subtrees.size(); i++) {
			TreeBranch subtree = (TreeBranch) subtrees.get(i);
			Dimension subtreeSize = subtree.getPreferredSize();
			subtree.setSize(subtreeSize);
			subtreeSize = transposer.t(subtreeSize);

			int[] leftContour = subtree.getContourLeft();
			int overlap = calculateOverlap(rightContour, leftContour);
			subtree.setLocation(transposer.t(currentXY.getTranslated(-overlap, 0)));

			int advance = gap + subtreeSize.width - overlap;
			rightContour = calculateNewRightContour(rightContour, subtree.getContourRight(), advance);
			currentXY.x += advance;

			// A branch pulled back past the container's left edge moves, with the ones before it,
			// to the right by the overflow.
			int shiftRight = reference.x - transposer.t(subtree.getBounds()).x;
			if (shiftRight > 0) {
				currentXY.x += shiftRight;
				Point correction = transposer.t(new Point(shiftRight, 0));
				for (int j = 0; j <= i; j++)
					((IFigure) subtrees.get(j)).translate(correction.x, correction.y);
			}
		}
	}

	/** The smallest free space the two contours leave on the rows they share; 0 for the first. */
	private static int calculateOverlap(int[] leftSubtree, int[] rightSubtree) {
		if (leftSubtree == null)
			return 0;
		int min = Math.min(leftSubtree.length, rightSubtree.length);
		int result = Integer.MAX_VALUE;
		for (int i = 0; i < min; i++)
			result = Math.min(result, leftSubtree[i] + rightSubtree[i]);
		return min == 0 ? 0 : result;
	}

	/**
	 * The right contour of the branches placed so far: the new branch's on its rows, and the
	 * older contour (moved by the advance) on the deeper rows.
	 */
	private static int[] calculateNewRightContour(int[] old, int[] add, int shift) {
		if (old == null)
			return add;
		int[] result = new int[Math.max(old.length, add.length)];
		System.arraycopy(add, 0, result, 0, add.length);
		for (int i = add.length; i < result.length; i++)
			result[i] = old[i] + shift;
		return result;
	}
}
