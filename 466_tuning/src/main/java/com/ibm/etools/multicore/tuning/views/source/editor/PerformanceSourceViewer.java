package com.ibm.etools.multicore.tuning.views.source.editor;

import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * The source viewer of the performance editor; it tells a callback after each reveal, so views
 * laid over the text (inlined code) can follow the scrolling.
 */
public class PerformanceSourceViewer extends SourceViewer {

	private Runnable revealRangeCallback;

	public PerformanceSourceViewer(Composite parent, IVerticalRuler verticalRuler, IOverviewRuler overviewRuler,
			boolean showAnnotationsOverview, int styles) {
		super(parent, verticalRuler, overviewRuler, showAnnotationsOverview, styles);
	}

	public void setRevealRangeCallback(Runnable callback) {
		this.revealRangeCallback = callback;
	}

	@Override
	public void revealRange(int start, int length) {
		super.revealRange(start, length);
		if (revealRangeCallback != null)
			revealRangeCallback.run();
	}
}
