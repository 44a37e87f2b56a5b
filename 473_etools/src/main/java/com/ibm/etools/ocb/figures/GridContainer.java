/*
 * Container figure that fills its bounds with a background color, white unless setBackGroundColor
 * changes it. An attached IFigureDecoration, such as a grid, then paints over that fill.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;

import org.eclipse.swt.graphics.Color;

public class GridContainer extends Figure implements IGriddableFigure{

	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	protected IFigureDecoration fDecoration;
	protected Color backgroundColor = ColorConstants.white;

	    /**
	     * @see com.ibm.etools.draw2d.Figure#paintFigure(Graphics)
	     */
	    protected void paintFigure(Graphics graphics) {

			graphics.setBackgroundColor(backgroundColor);
			graphics.fillRectangle(getBounds());
		    
	        // When a decoration is set, super.paintFigure is not called, so only the decoration
	        // paints over the fill.
	        if (fDecoration != null)
				fDecoration.decorate(this, graphics);
			else
				super.paintFigure(graphics);
			    
	    }


	
	public IFigureDecoration getFigureDecoration() {
		return fDecoration;
	}
		/**
		 * @see com.ibm.etools.ocb.figures.IGriddableFigure#setFigureDecoration(IFigureDecoration)
		 */
		public void setFigureDecoration(IFigureDecoration decoration) {
			this.fDecoration = decoration;
			invalidate();
		}
		public void setBackGroundColor(Color c) {
			// Only stores the color; it takes effect at the next paintFigure.
			this.backgroundColor  = c;
		}
	}
