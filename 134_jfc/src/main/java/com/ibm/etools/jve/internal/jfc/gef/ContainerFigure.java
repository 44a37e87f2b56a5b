package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;

/**
 * Plain container figure of the node content figures; fills its bounds with the background
 * color when asked to.
 */
public class ContainerFigure extends Figure {

	protected boolean fill;

	public void setFill(boolean aFill) {
		fill = aFill;
		repaint();
	}

	/** Told when a container figure is expanded or collapsed. */
	public interface ExpansionListener {
		void figureExpanded(boolean expansionState);
	}

	private final java.util.List expansionListeners = new java.util.ArrayList();

	public void addExpansionListener(ExpansionListener listener) {
		expansionListeners.add(listener);
	}

	/** Shows (expanded) or hides (collapsed) this figure and its children, then tells the expansion listeners. */
	public void setExpanded(boolean expanded) {
		setVisible(expanded);
		revalidate();
		for (int i = 0; i < expansionListeners.size(); i++)
			((ExpansionListener) expansionListeners.get(i)).figureExpanded(expanded);
	}

	protected void paintFigure(Graphics graphics) {
		if (fill)
			graphics.fillRectangle(getBounds());
		super.paintFigure(graphics);
	}
}
