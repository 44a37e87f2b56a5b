/*
 * Edit part for CL main entry point nodes; all figure, tooltip and policy behaviour comes from the
 * signature-bearing iSeries base.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

public class CLMainEntryPointEditPart extends AbstractISeriesCallableBlockWithSignatureEditPart {


	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public CLMainEntryPointEditPart(View view) {
		super(view);
	}
}
