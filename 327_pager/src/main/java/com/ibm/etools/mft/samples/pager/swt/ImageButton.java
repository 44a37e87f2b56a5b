/*
 * Adds push-button behaviour to the centred image. A left-button press sets pressed and repaints.
 * Releasing that press inside the client area sends SWT.Selection to the listeners. While pressed
 * is set, the paint listener draws a frame round the client area.
 */
package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TypedListener;

/**
 * A push button drawn as an image (the pager's round buttons): pressing and releasing the mouse on
 * it selects it, and it is drawn one pixel lower while pressed.
 */
public class ImageButton extends ImageLabel {

	/**
	 * True from a left-button press until the next left-button release; the paint listener reads
	 * it.
	 */
	private boolean pressed;

	public ImageButton(Composite parent, int style) {
		super(parent, style & SWT.NO_BACKGROUND);
		addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (e.button == 1) {
					pressed = true;
					redraw();
				}
			}

			public void mouseUp(MouseEvent e) {
				// Ignores other buttons, and any release that has no earlier press on this
				// control.
				if (e.button != 1 || !pressed) {
					return;
				}
				// The flag is cleared and the frame removed even when the release lands outside
				// the area, where it sends no selection.
				pressed = false;
				redraw();
				Rectangle area = getClientArea();
				if (area.contains(e.x, e.y)) {
					Event selection = new Event();
					selection.x = e.x;
					selection.y = e.y;
					selection.stateMask = e.stateMask;
					notifyListeners(SWT.Selection, selection);
				}
			}
		});
		// Registered after ImageLabel's paint listener, so the frame is drawn over the image.
		addListener(SWT.Paint, new org.eclipse.swt.widgets.Listener() {
			public void handleEvent(Event e) {
				if (pressed) {
					// The minus one keeps the right and bottom edges inside the area, since
					// drawRectangle covers width plus one pixels.
					e.gc.drawRectangle(0, 0, getClientArea().width - 1, getClientArea().height - 1);
				}
			}
		});
	}

	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		// TypedListener sends Selection to widgetSelected and DefaultSelection to
		// widgetDefaultSelected.
		TypedListener typed = new TypedListener(listener);
		addListener(SWT.Selection, typed);
		addListener(SWT.DefaultSelection, typed);
	}

	public void removeSelectionListener(SelectionListener listener) {
		checkWidget();
		removeListener(SWT.Selection, listener);
		removeListener(SWT.DefaultSelection, listener);
	}
}
