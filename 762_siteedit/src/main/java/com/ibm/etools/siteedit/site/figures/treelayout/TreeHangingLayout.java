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
 * A layout used for the parent's floating children
 */
class TreeHangingLayout extends TreeLayoutBase {

	@Override
	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		// Validating runs layout, which stores preferredSize as a side effect; the value returned
		// is the one from that layout.
		container.validate();
		return preferredSize;
	}
	
	public void layout(IFigure container) {
		Animation.recordInitialState(container);
		if (Animation.playbackState(container))
			return;

		TreeRoot root = ((TreeBranch)container.getParent()).getRoot();
		Transposer transposer = root.getTransposer();
		List subtrees = container.getChildren();
		
		// Unmodified corner of the container 
		Point reference = transposer.t(container.getBounds().getLocation());
		// Modified corner of the container
		Point currentXY = reference.getCopy();
		currentXY.x += root.getMinorSpacing() * 2;
 
		for (int i = 0; i < subtrees.size(); i++) {
			// Change each subtree's size
			TreeBranch subtree = (TreeBranch)subtrees.get(i);
			Dimension subtreeSize = subtree.getPreferredSize();
			subtree.setSize(subtreeSize);
			subtreeSize = transposer.t(subtreeSize);
			
			// Change each subtree's position to fit with the layout
			int left = transposer.t(subtree.getBounds()).x;
			int anchorLeft = transposer.t(subtree.getAnchorRect(true)).x;
			// Each subtree is placed so that its anchor, not its left edge, lines up with
			// currentXY.x.
			int newleft = currentXY.x - (anchorLeft - left);
			subtree.setLocation(transposer.t(Point.SINGLETON.setLocation(newleft, currentXY.y)));
			
			// The difference between the new and the old left
			int shiftRight = reference.x - newleft;
			// If the subtree would start left of the container, it and every earlier subtree move
			// right by the overflow (newleft -15 against reference 0 shifts all by 15), and
			// currentXY follows.
			if (shiftRight > 0) {
				// Should the floating avoid the main tree on the left side, as well as the right side,
				// the container should also have more room on the left side	
				Point delta = transposer.t(new Point(shiftRight, 0));
				currentXY.translate(shiftRight, 0);
				for (int j = 0; j <= i; j++) {
					// Already-laid out subtree; they need to shift to the right
					((IFigure)subtrees.get(j)).translate(delta.x, delta.y);
				}
			}
			currentXY.y += subtreeSize.height;
		}
		
		// Update size of the container
		Rectangle prefRect = new Rectangle();
		// The union starts at the container's location, so the size always covers its origin.
		prefRect.setLocation(container.getBounds().getLocation());
		for (int i = 0; i < subtrees.size(); i++) {
			TreeBranch subtree = (TreeBranch)subtrees.get(i);
			prefRect.union(subtree.getBounds());
		}
		preferredSize = prefRect.getSize();
	}
}
