package com.ibm.etools.systems.application.visual.editor.editparts;

/**
 * interface for edit parts that support collapse/expand
 *
 */
public interface IToggleableEditPart {

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$
			
	/**
	 * Handle state changed
	 *
	 */
	public void handleToggleStateChange(boolean newState);
}
