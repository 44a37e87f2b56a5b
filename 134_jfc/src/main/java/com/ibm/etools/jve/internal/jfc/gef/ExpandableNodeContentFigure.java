package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * This is a node content figure that can create the interactor. You
 * can then use <code>#getInteractor()</code> to get the created interactor to be used elsewhere.
 */
public class ExpandableNodeContentFigure extends NodeContentFigure {


	/**
	 * Construct the node content figure, optionally creating the Interactor. The interactor can be retrieved
	 * via {@link #getInteractor()}.
	 * @param aIsExpadable <code>true</code> to create the interactor, <code>false</code> to create an invisible space instead.
	 */
	public ExpandableNodeContentFigure(boolean aIsExpadable) {
		// Must be set before the branch, since the field is final and decides which child goes
		// into the icon area.
		isExpandable = aIsExpadable;
		if (isExpandable)
			createInteractor(iconArea);
		else
			createPreceedingSpace(iconArea);
	}
	protected Interactor interactor;
	
	private final boolean isExpandable;
	
	/**
	 * Only valid when the figure was built expandable; otherwise interactor is null and this
	 * throws.
	 */
	public void setIsExpandable(boolean aBool) {
		interactor.setIsExpandable(aBool);
	}
	/**
	 * Return the newly created interactor, if isExpandable was true when created, or null if false when created.
	 */
	public Interactor getInteractor() {
		return interactor;
	}	
	
	protected void createFigure() {
		createVerticalGroup(this);
		createOutlinedArea(verticalGroup);
		// A 10 pixel left margin, matching the width of the hidden space used when there is no
		// interactor.
		innerContentArea.setBorder(new MarginBorder(0, 10, 0, 0));
	}
	
	protected void createInteractor(IFigure parent) {
		// Add widgets in position order
		interactor = new Interactor();

		parent.add(interactor);
	}
	
	protected void createPreceedingSpace(IFigure parent) {
		RectangleFigure space = new RectangleFigure();
		space.setVisible(false);
		// Keeps non-expandable rows aligned with rows that have an interactor by taking up a 10 by
		// 10 slot.
		space.setPreferredSize(new Dimension(10, 10));
		parent.add(space);
	}	
}
