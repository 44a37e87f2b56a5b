package com.ibm.etools.sca.internal.composite.editor.custom.layout;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout of a small implementation-style node (such as the properties node of a component): its
 * image fills the node's client area, so that the image scales with the node.
 */
public class ComponentImplementationFigureLayout extends AbstractLayout {

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Dimension size = new Dimension();
		for (Object child : container.getChildren()) {
			size.union(((IFigure) child).getPreferredSize());
		}
		return size.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
	}

	public void layout(IFigure container) {
		Rectangle area = container.getClientArea();
		for (Object child : container.getChildren()) {
			((IFigure) child).setBounds(area);
		}
	}
}
