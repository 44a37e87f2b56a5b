/*
 * Builds a node's content figure: an expand interactor, or an invisible 10 x 10 spacer when not
 * expandable, followed by a filled holder that contains a black label. createFigure lays out a
 * vertical group holding an outlined area whose inner content is indented 10 pixels on the left.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;

/*
 * Node content with an optional expand interactor followed by a label.
 */

public class ContentFigure extends NodeContentFigure {

	protected Interactor interactor;
	public ContainerFigure labelHolder;
	private final boolean isExpandable;
	public Label label;

	public ContentFigure(boolean expand) {
		isExpandable = expand;
		if (isExpandable)
			createInteractor(iconArea);
		else
			createPreceedingSpace(iconArea);

		labelHolder = new ContainerFigure();
		labelHolder.setFill(true);
		getIconArea().add(labelHolder);

		label = new Label();
		label.setForegroundColor(ColorConstants.black);
		labelHolder.add(label);
	}
	
	/**
	 * Only valid when the figure was built with expand true; otherwise interactor is never created
	 * and stays null.
	 */
	public void setIsExpandable(boolean aBool){
		interactor.setIsExpandable(aBool);
	}
	public Interactor getInteractor(){
		return interactor;
	}
	
	protected void createFigure() {
		createVerticalGroup(this);
		createOutlinedArea(verticalGroup);	
		innerContentArea.setBorder(new MarginBorder(0, 10, 0, 0));
	}

	protected void createInteractor(IFigure parent) {
		interactor = new Interactor();
		parent.add(interactor);
	}
	
	protected void createPreceedingSpace(IFigure parent) {
		RectangleFigure space = new RectangleFigure();
		space.setVisible(false);
		space.setPreferredSize(new Dimension(10, 10));
		parent.add(space);
	}
	
	
}
