/*
 * Expand variant that passes false, so doRun expands every figure in the checked selection.
 */
package com.ibm.etools.systems.application.visual.editor.actions;

public class ExpandFigureActionDelegate 
	extends ChangeExpandStateActionDelegate 
{

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	public ExpandFigureActionDelegate() {
		super(false);
	}

}
