package com.ibm.etools.iseries.dds.tui.figures;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;

/**
 * Default Figure for Subfile-Records
 */
public class FigureSubfile extends FigureRecord {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";


/**
 * Constructor for FigureSubfile.
 */
public FigureSubfile() {
	super();
}
@Override
public void paintFigure(Graphics graphics) {
	super.paintFigure(graphics);
}
/**
 * paints each child clipped to its own bounds
 */
protected void paintChildren(Graphics graphics) {
	List children = getChildren();
	IFigure child;
	for (int i = 0; i < children.size(); i++) {
		child = (IFigure)children.get(i);
		graphics.clipRect(child.getBounds());
		child.paint(graphics);
		// This undoes the clip set above before the next child is drawn.
		graphics.restoreState();
	}
}
}
