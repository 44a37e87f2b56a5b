/*
 * Lets the user pick a color from any pixel on the screen. start installs display-wide filters for
 * mouse-down and key-down and captures the mouse on the owner. The next click is swallowed, and
 * the color under the cursor is sent to the listeners. Escape stops without a color. stop removes
 * the filters and the capture, so each pick is one-shot.
 */
package com.ibm.etools.attrview.sdk;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Attributes view framework: the color dropper. Selected (as the listener of a dropper button), it
 * waits for the next mouse click anywhere on the display and reports the color of the pixel under
 * it; Escape cancels.
 */
public class AVColorDropper extends SelectionAdapter implements Listener {
	private final Display display;
	private final Control owner;
	private final List<AVColorDropperListener> listeners = new ArrayList<AVColorDropperListener>();
	/**
	 * Guards start, so the filters are never added twice while a pick is running.
	 */
	private boolean active;

	public AVColorDropper(Display display, Control owner) {
		this.display = display;
		this.owner = owner;
	}

	public void addColorDropperListener(AVColorDropperListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeColorDropperListener(AVColorDropperListener listener) {
		listeners.remove(listener);
	}

	public void widgetSelected(SelectionEvent e) {
		start();
	}

	public void start() {
		if (active)
			return;
		active = true;
		display.addFilter(SWT.MouseDown, this);
		display.addFilter(SWT.KeyDown, this);
		if (owner != null && !owner.isDisposed())
			owner.setCapture(true);
	}

	private void stop() {
		active = false;
		display.removeFilter(SWT.MouseDown, this);
		display.removeFilter(SWT.KeyDown, this);
		if (owner != null && !owner.isDisposed())
			owner.setCapture(false);
	}

	public void handleEvent(Event event) {
		if (!active)
			return;
		// Keys other than Escape pass through untouched while the dropper waits.
		if (event.type == SWT.KeyDown) {
			if (event.character == SWT.ESC) {
				stop();
				event.doit = false;
				// Iterates over a copy so a listener may remove itself while being notified.
				for (AVColorDropperListener l : new ArrayList<AVColorDropperListener>(listeners))
					l.colorDropCanceled();
			}
			return;
		}
		stop();
		// Clearing doit and the type keeps the widget under the cursor from acting on the picking
		// click.
		event.doit = false;
		event.type = SWT.None;
		// Uses the cursor location because it is in display coordinates, while the event's x and y
		// are relative to its widget.
		RGB rgb = getPixelColor(display.getCursorLocation());
		for (AVColorDropperListener l : new ArrayList<AVColorDropperListener>(listeners)) {
			// When the pixel could not be read, each listener gets a cancel instead of a color.
			if (rgb != null)
				l.colorDropped(rgb);
			else
				l.colorDropCanceled();
		}
	}

	/** The color of the screen pixel at p (display coordinates). */
	private RGB getPixelColor(Point p) {
		// Copies the one screen pixel at p into a 1x1 image and looks its value up in the image
		// palette. Any runtime failure yields null, and the GC and image are disposed on every
		// path.
		Image image = new Image(display, 1, 1);
		GC gc = new GC(display);
		try {
			gc.copyArea(image, p.x, p.y);
			return image.getImageData().palette.getRGB(image.getImageData().getPixel(0, 0));
		} catch (RuntimeException e) {
			return null;
		} finally {
			gc.dispose();
			image.dispose();
		}
	}
}
