/*
 * Same icon-and-text layout as its parent, but calculateIcon sets iconPosition to 4 instead of 0
 * after rebuilding the icon box.
 */
package com.ibm.etools.webedit.render.figures;

class TableModelIconTextLayout extends TableModelIconTextInlineLayout {
 	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.AbstractTableModelIconLayout#calculateIcon(com.ibm.etools.webedit.render.figures.ICssFigure)
	 */
	protected final void calculateIcon(ICssFigure target) {
		if( flowFigure==null ) flowFigure = target;
		createIconBox();
		iconPosition = 4;
	}

}
