/*
 * Draws a dash-dotted rectangle just outside a source edit part's figure to mark an uncommitted
 * buffer. When the figure joins a figure tree, addNotify registers an ancestor listener on the
 * source figure. Any ancestor move then revalidates this figure, and validate recomputes its
 * bounds from the source figure's absolute bounds. removeNotify detaches the listener again, so
 * each add and remove pair leaves no listener behind.
 */
package com.ibm.etools.msg.wsdl.ui.internal.directedit;

import org.eclipse.draw2d.AncestorListener;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Display;

public class DirtyBufferFeedbackFigure extends Figure 
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft " //$NON-NLS-1$
			+ " 5724-I66 (C) Copyright Examplesoft 2005, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    /**
     * Used both as the stroke width and as the margin added on each side of the bounds, so the
     * outline sits outside the source figure.
     */
    private static final int LINE_WIDTH = 1;        //Depending on necessity, it can be adjusted
    private GraphicalEditPart sourceEditPart;
    /**
     * Non-null only while the figure is in a tree; addNotify creates it at most once.
     */
    private SourceEditPartListener sourceListener;

	/**
	 * When true, validate relocates on every pass even if the figure is already valid.
	 */
	private boolean isDynamic=false;

    public DirtyBufferFeedbackFigure(GraphicalEditPart source)
    {
        sourceEditPart = source;
    }

    public GraphicalEditPart getSourceEditPart()
    {
        return sourceEditPart;
    }
    
    private void addSourceEditPartsListener()
    {
        sourceEditPart.getFigure().addAncestorListener(sourceListener);
    }

    private void removeSourceEditPartsListener()
    {
        sourceEditPart.getFigure().removeAncestorListener(sourceListener);
    }

    public void addNotify()
    {
        super.addNotify();
        if (sourceListener == null)
        {
            sourceListener = new SourceEditPartListener(this);
            addSourceEditPartsListener();
        }
    }

    public void removeNotify()
    {
        if (sourceListener != null)
        {
            removeSourceEditPartsListener();
            sourceListener = null;
        }
        super.removeNotify();
    }
    
    public void validate()
    {
        // Bounds are recomputed before layout so the outline follows the source figure.
        if (!isValid() || isDynamic())
        {
            relocate();
            super.validate();
        }
    }


    protected void paintFigure(Graphics graphics)
    {
        //Show dash-dotted bounds around the edit part
    	graphics.setLineStyle(Graphics.LINE_DASHDOT);
    	graphics.setLineWidth(LINE_WIDTH);
    	
    	// Width and height are reduced by one so the right and bottom lines stay inside the
    	// bounds; e.g. bounds (10,10) 50x20 give corners (10,10) and (59,29).
    	Rectangle bounds = new Rectangle(getBounds());
    	int a = bounds.x+0;
    	int b = bounds.y+0;
    	int c = bounds.width-1;
    	int d = bounds.height-1;

    	graphics.setForegroundColor(Display.getCurrent().getSystemColor(21));
    	
    	graphics.drawLine(a, b+d, a+c, b+d);
    	graphics.drawLine(a+c, b, a+c, b+d);
    	graphics.drawLine(a, b, a+c, b);
    	graphics.drawLine(a, b, a, b+d);
    }
    
    private void relocate()
    {
        Rectangle bounds = null;

        Rectangle absBounds = getSourceFigureAbsoluteBounds(sourceEditPart.getFigure());

        if (absBounds != null) bounds = absBounds;

        // There is nothing to outline when the source does not overlap its parent, so relocation
        // fails with IllegalStateException.
        if (bounds == null)
            throw new IllegalStateException(
                "At least one source edit part needs to be visible within its parent");
        // Converts the absolute bounds to this figure's coordinates, then grows each side by
        // LINE_WIDTH; e.g. 100x30 at (5,5) becomes 102x32 at (4,4).
        translateToRelative(bounds);
        bounds.expand(LINE_WIDTH, LINE_WIDTH);
        setBounds(bounds);
    }
    
    /*
     * Returns the absolute bounds of the figure when it intersects
     * its parent bounds, otherwise null.
     */
    protected Rectangle getSourceFigureAbsoluteBounds(IFigure figure)
    {
        // Returns null when the figure lies wholly outside its parent's bounds, which makes
        // relocate throw.
        if (figure.getParent().getBounds().intersects(figure.getBounds()))
        {
            Rectangle absBounds = new Rectangle(figure.getBounds());
            figure.translateToAbsolute(absBounds);
            return absBounds;
        } else
            return null;
    }

    
    // Listener that tracks changes in the source edit part
    private static final class SourceEditPartListener
        extends AncestorListener.Stub
    {
        private DirtyBufferFeedbackFigure feedbackFigure;

        public SourceEditPartListener(DirtyBufferFeedbackFigure feedbackFigure)
        {
            this.feedbackFigure = feedbackFigure;
        }

        /**
         * Only moves are handled; revalidate marks this figure invalid so the next validate
         * relocates it.
         */
        public void ancestorMoved(IFigure ancestor)
        {
            feedbackFigure.revalidate();
        }
    }

	public boolean isDynamic() {
		return isDynamic;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}
    
	
}
