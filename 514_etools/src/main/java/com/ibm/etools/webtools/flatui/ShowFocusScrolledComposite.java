package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Composite;

/**
 * The scrolled area of a flat page; it scrolls a control that gets the focus into view, so tabbing through
 * the fields of a long page keeps the focused field visible.
 */
public class ShowFocusScrolledComposite extends ScrolledComposite {

	public ShowFocusScrolledComposite(Composite parent, int style) {
		super(parent, style);
		setShowFocusedControl(true);
	}

	/**
	 * Starts scrolling the content built so far: the scroll range is set to the content's preferred size and the
	 * scroll bars step by the given number of text lines of the content's font.
	 */
	public void init(int lines) {
		Control content = getContent();
		if (content == null || content.isDisposed())
			return;
		setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		GC gc = new GC(content);
		int step = lines * gc.getFontMetrics().getHeight();
		gc.dispose();
		ScrollBar bar = getVerticalBar();
		if (bar != null)
			bar.setIncrement(step);
		bar = getHorizontalBar();
		if (bar != null)
			bar.setIncrement(step);
	}
}
