/*
 * Extends the structured text viewer so that a slave document is always updated with projection
 * turned on. The projection state is read first, projection is enabled only if it was off, and it
 * is switched off again afterwards, so a viewer already using projection is left unchanged.
 */
package com.ibm.etools.qev.edit;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;

public class QEVStructuredTextViewer extends StructuredTextViewer {

	public QEVStructuredTextViewer(Composite parent, IVerticalRuler verticalRuler, IOverviewRuler overviewRuler, boolean showAnnotationsOverview, int styles) {
		super(parent, verticalRuler, overviewRuler, showAnnotationsOverview, styles);
	}

	/** 
	 * @see org.eclipse.wst.sse.ui.internal.StructuredTextViewer#updateSlaveDocument(org.eclipse.jface.text.IDocument, int, int)
	 */
	protected boolean updateSlaveDocument(IDocument slaveDocument, int modelRangeOffset, int modelRangeLength) throws BadLocationException {
		// Projection is enabled temporarily while the slave document
		// is updated, and switched off again afterwards
		
		boolean bProjectionMode = isProjectionMode();
		if (!bProjectionMode) {
			enableProjection();
		}
		
		boolean ret = super.updateSlaveDocument(slaveDocument, modelRangeOffset, modelRangeLength);

		// Restoring only when projection was originally off keeps the viewer's prior mode, and the
		// superclass result is returned as is.
		if (!bProjectionMode) {
			disableProjection();
		}
		return ret;
	}
}
