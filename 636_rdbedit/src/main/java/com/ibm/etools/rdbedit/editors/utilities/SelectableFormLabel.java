package com.ibm.etools.rdbedit.editors.utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * A text label of a form section that takes the keyboard focus: Enter on it is a default selection, sent to
 * its selection listeners with the label as the event's widget (the mouse is handled by the hyperlink the
 * widget factory turns it into).
 */
public class SelectableFormLabel extends Canvas {
	private static final int MARGIN = 1;
	private String text = ""; //$NON-NLS-1$
	private final List listeners = new ArrayList();

	public SelectableFormLabel(Composite parent, int style) {
		super(parent, style);
		addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				e.gc.setFont(getFont());
				e.gc.setForeground(getForeground());
				e.gc.drawText(text, MARGIN, MARGIN, true);
				if (isFocusControl())
					e.gc.drawFocus(0, 0, getSize().x, getSize().y);
			}
		});
		addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {
				e.doit = true; // take part in tab traversal
			}
		});
		Listener redraw = new Listener() {
			public void handleEvent(Event e) {
				redraw();
			}
		};
		addListener(SWT.FocusIn, redraw);
		addListener(SWT.FocusOut, redraw);
		addListener(SWT.KeyDown, new Listener() {
			public void handleEvent(Event e) {
				if (e.character == '\r')
					fireDefaultSelection(e);
			}
		});
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		redraw();
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		GC gc = new GC(this);
		gc.setFont(getFont());
		Point size = gc.textExtent(text);
		gc.dispose();
		return new Point(wHint == SWT.DEFAULT ? size.x + 2 * MARGIN : wHint, hHint == SWT.DEFAULT ? size.y + 2 * MARGIN : hHint);
	}

	public void addSelectionListener(SelectionListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	private void fireDefaultSelection(Event e) {
		Event event = new Event();
		event.widget = this;
		event.display = e.display;
		event.time = e.time;
		SelectionEvent se = new SelectionEvent(event);
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();)
			((SelectionListener) i.next()).widgetDefaultSelected(se);
	}
}
