package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.IFigure;

/**
 * Interface to add expand/collapse property
 * to an IFigure
 */
public interface IExpandable extends IFigure {
	/**
	 * Expansion state of the figure.
	 */
	public boolean isExpanded();
	public void setExpanded(boolean value);
}
