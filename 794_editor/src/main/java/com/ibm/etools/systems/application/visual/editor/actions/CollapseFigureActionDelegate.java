/*
 * Collapse variant that passes true, so doRun collapses every figure in the checked selection.
 */
package com.ibm.etools.systems.application.visual.editor.actions;

public class CollapseFigureActionDelegate 
	extends ChangeExpandStateActionDelegate 
{

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$
			
	public CollapseFigureActionDelegate() {
		super(true);
	}

}
