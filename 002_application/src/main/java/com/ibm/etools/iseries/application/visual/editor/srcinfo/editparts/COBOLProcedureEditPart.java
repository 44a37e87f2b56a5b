/*
 * Edit part for COBOL procedure nodes; figure, tooltip and open/browse policies all come from the
 * iSeries callable-block base.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

public class COBOLProcedureEditPart extends AbstractISeriesCallableBlockEditPart {


	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public COBOLProcedureEditPart(View view) {
		super(view);
	}
}
