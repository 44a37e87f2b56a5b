package com.ibm.etools.iseries.dds.tui.editparts.figures;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;

/**
 * The draw2d figure for a subfile record.
 */
public class DdsSubfileFigure extends DdsRecordFigure {
	
	public static final String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Constructor.
	 */
	public DdsSubfileFigure() {

		super();

	}

	/**
	 * Paint this figure.
	 * 
	 * @param graphics
	 *            Graphics to use for painting.
	 */
	public void paintFigure(Graphics graphics) {

		super.paintFigure(graphics);

	}
	
    /**
     * Paint the children, each clipped to its own bounds.
     *
     * @param graphics
     *            Graphics to use for painting.
     */
    protected void paintChildren(Graphics graphics) {

        // Each child is clipped to its own bounds, so a child cannot draw over its neighbours.
        List children = getChildren();
        IFigure child = null;
        for (int i = 0; i < children.size(); i++) {
            child = (IFigure) children.get(i);

            graphics.clipRect(child.getBounds());
            child.paint(graphics);
            // restoreState goes back to the state saved by the caller, which removes the clip
            // before the next child is painted.
            graphics.restoreState();
        }

    }

}
