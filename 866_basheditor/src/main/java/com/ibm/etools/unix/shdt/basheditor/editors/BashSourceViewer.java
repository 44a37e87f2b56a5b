/*
 * Source viewer that, once built, attaches a BashKeyListener to its text widget. This routes key
 * strokes to the owning editor's outdent, F3 and help handling.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

public class BashSourceViewer extends SourceViewer {
	private BashEditor _bashEditor;

	public BashSourceViewer(Composite parent,
			IVerticalRuler ruler,
			IOverviewRuler overviewRuler,
			boolean showAnnotationsOverview, 
			int styles,
			final BashEditor bashEditor) {
		super(parent, ruler, overviewRuler, showAnnotationsOverview, styles);
		_bashEditor = bashEditor;
		getTextWidget().addKeyListener(new BashKeyListener(this, _bashEditor));
	}
}
