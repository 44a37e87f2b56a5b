package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

/**
 * Edit part for RPG subprocedure nodes; figure, tooltip and open/browse policies all come from the
 * signature-bearing iSeries base.
 */
public class RPGSubprocedureEditPart extends AbstractISeriesCallableBlockWithSignatureEditPart{


	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public RPGSubprocedureEditPart(View view) {
		super(view);
	}
}
