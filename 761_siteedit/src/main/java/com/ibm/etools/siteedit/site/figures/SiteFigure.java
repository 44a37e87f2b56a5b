package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.Graphics;

/**
 * Site Figure. Paints nothing itself; its pages and groups are laid out as children.
 */
public class SiteFigure extends PageFigure
{

	/**
	 * Drawing nothing here leaves only the children to paint.
	 */
	protected void paintFigure(Graphics graphics) { }
	
	/** 
	 * @see PageFigure#layout()
	 */
		protected void layout() {
			// Defers entirely to PageFigure's layout.
			super.layout();	
		}
}
