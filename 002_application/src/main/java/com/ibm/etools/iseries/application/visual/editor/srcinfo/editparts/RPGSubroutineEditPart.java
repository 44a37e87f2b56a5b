package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

/**
 * Edit part for RPG subroutine nodes; figure, tooltip and open/browse policies all come from the
 * iSeries callable-block base.
 */
public class RPGSubroutineEditPart extends AbstractISeriesCallableBlockEditPart {


	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public RPGSubroutineEditPart(View view) {
		super(view);
	}
}
