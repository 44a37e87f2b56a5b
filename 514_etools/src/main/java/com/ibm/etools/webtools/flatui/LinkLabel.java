package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * A flat label that can take the keyboard focus, drawn as its text in the foreground colour, for use as a link
 * (WidgetFactory.createLinkLabel and turnIntoHyperlink).
 */
public class LinkLabel extends Canvas {
	private static final int MARGIN = 1;

	private String text = ""; //$NON-NLS-1$

	public LinkLabel(Composite parent, int style) {
		super(parent, style);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				e.gc.setFont(getFont());
				e.gc.setForeground(getForeground());
				e.gc.drawText(text, MARGIN, MARGIN, true);
			}
		});
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		redraw();
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		gc.setFont(getFont());
		Point extent = gc.textExtent(text);
		gc.dispose();
		return new Point(wHint == SWT.DEFAULT ? extent.x + 2 * MARGIN : wHint,
				hHint == SWT.DEFAULT ? extent.y + 2 * MARGIN : hHint);
	}
}
