package com.ibm.etools.systems.application.visual.editor.ui.figures;

/**
 * interface for figure that support collapse/expand functionality by toggler
 *
 */
public interface ICollapseableFigure {

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$
			
	public void expand();
	
	public void collapse();
	
	public boolean isCollapsed();
	
	/**
	 * When this is false, the expand and collapse actions stay disabled for the figure.
	 */
	public boolean needToggler();
	
	
}
