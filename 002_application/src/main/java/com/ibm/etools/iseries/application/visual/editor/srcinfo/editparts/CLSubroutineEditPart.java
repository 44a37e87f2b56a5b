/*
 * Edit part for CL subroutine nodes; figure, tooltip and open/browse policies all come from the
 * iSeries callable-block base.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

public class CLSubroutineEditPart extends AbstractISeriesCallableBlockEditPart {


	public final static String copyright = "(c) Copyright Example Corporation 2008."; //$NON-NLS-1$

	public CLSubroutineEditPart(View view) {
		super(view);
	}
}
