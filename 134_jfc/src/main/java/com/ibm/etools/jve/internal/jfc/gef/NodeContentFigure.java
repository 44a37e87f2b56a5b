package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;

/**
 * Content of a tree-like node figure: a vertical group holding the outlined area, which shows a
 * row (the icon area: interactor, icon, label) above the node's inner content (its child nodes).
 * Subclasses build their figure in {@link #createFigure()}, which runs during construction.
 */
public class NodeContentFigure extends Figure {

	protected ContainerFigure verticalGroup;
	protected ContainerFigure outlinedArea;
	protected ContainerFigure iconArea;
	protected ContainerFigure innerContentArea;

	public NodeContentFigure() {
		setLayoutManager(createLayout(false));
		createFigure();
	}

	protected void createFigure() {
		createVerticalGroup(this);
		createOutlinedArea(verticalGroup);
	}

	protected void createVerticalGroup(IFigure parent) {
		verticalGroup = new ContainerFigure();
		verticalGroup.setLayoutManager(createLayout(false));
		parent.add(verticalGroup);
	}

	protected void createOutlinedArea(IFigure parent) {
		outlinedArea = new ContainerFigure();
		outlinedArea.setLayoutManager(createLayout(false));
		parent.add(outlinedArea);

		iconArea = new ContainerFigure();
		ToolbarLayout rowLayout = createLayout(true);
		rowLayout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		rowLayout.setSpacing(2);
		iconArea.setLayoutManager(rowLayout);
		outlinedArea.add(iconArea);

		innerContentArea = new ContainerFigure();
		innerContentArea.setLayoutManager(createLayout(false));
		outlinedArea.add(innerContentArea);
	}

	private static ToolbarLayout createLayout(boolean horizontal) {
		ToolbarLayout layout = new ToolbarLayout(horizontal);
		layout.setStretchMinorAxis(!horizontal);
		return layout;
	}

	public IFigure getIconArea() {
		return iconArea;
	}

	public ContainerFigure getInnerContentArea() {
		return innerContentArea;
	}
}
