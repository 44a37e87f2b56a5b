/*
 * Makes controls behave as hyperlinks. registerHyperlink colours each control, gives it a hand
 * cursor and attaches mouse, paint and dispose listeners. The handler's shared colours, underline
 * mode and currently hovered control decide what those listeners do. mouseEnter and mouseExit
 * track the hovered control in fActive, and the paint listener reads it for rollover underlining.
 * Registered controls are keys of a map to their link listeners and are removed when the control
 * is disposed; dispose releases the cursor the handler created and forgets every control.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Turns controls (labels) into hyperlinks: link colour, a hand cursor, hover colour and an underline
 * as the underline mode says, and IHyperlinkListener calls on enter, exit and click (written for the
 * build: EditorWidgetFactory makes one and registers its hyperlink labels with it).
 */
public class HyperlinkHandler {

	/**
	 * These are the underline modes the paint listener reads, and the default is UNDERLINE_ALWAYS.
	 * Any value other than ALWAYS, or ROLLOVER while hovered, draws no underline.
	 */
	public static final int UNDERLINE_NEVER = 1;

	public static final int UNDERLINE_ROLLOVER = 2;

	public static final int UNDERLINE_ALWAYS = 3;

	private Color fForeground;

	private Color fActiveForeground;

	private Color fBackground;

	private Cursor fHandCursor;

	private int fUnderlineMode = UNDERLINE_ALWAYS;

	/**
	 * Holds the control currently under the mouse, or null. mouseEnter sets it and mouseExit
	 * clears it, and one value is shared by all registered controls.
	 */
	private Control fActive;

	private final Map fListeners = new HashMap();

	public void setForeground(Color color) {
		fForeground = color;
		// Recolours existing links at once. It skips disposed controls and the hovered one, so the
		// hover colour stays until mouseExit restores the new foreground.
		for (java.util.Iterator i = fListeners.keySet().iterator(); i.hasNext();) {
			Control c = (Control) i.next();
			if (!c.isDisposed() && c != fActive)
				c.setForeground(color);
		}
	}

	public Color getForeground() {
		return fForeground;
	}

	/**
	 * Takes effect at the next mouseEnter; unlike setForeground, it does not recolour registered
	 * controls.
	 */
	public void setActiveForeground(Color color) {
		fActiveForeground = color;
	}

	public Color getActiveForeground() {
		return fActiveForeground;
	}

	/**
	 * Applies only to controls registered after this call.
	 */
	public void setBackground(Color color) {
		fBackground = color;
	}

	public Color getBackground() {
		return fBackground;
	}

	/**
	 * Takes effect at each control's next repaint.
	 */
	public void setHyperlinkUnderlineMode(int mode) {
		fUnderlineMode = mode;
	}

	public int getHyperlinkUnderlineMode() {
		return fUnderlineMode;
	}

	public Cursor getHyperlinkCursor() {
		// The cursor is created lazily on the UI thread and reused. With no current display it
		// stays null, and registerHyperlink then passes null to setCursor.
		if (fHandCursor == null && Display.getCurrent() != null)
			fHandCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
		return fHandCursor;
	}

	public void registerHyperlink(final Control control, final IHyperlinkListener listener) {
		// A control registered twice keeps only the later listener in the map, but its mouse,
		// paint and dispose listeners are added a second time.
		fListeners.put(control, listener);
		if (fForeground != null)
			control.setForeground(fForeground);
		if (fBackground != null)
			control.setBackground(fBackground);
		control.setCursor(getHyperlinkCursor());
		control.addMouseTrackListener(new MouseTrackAdapter() {
			public void mouseEnter(MouseEvent e) {
				fActive = control;
				if (fActiveForeground != null)
					control.setForeground(fActiveForeground);
				control.redraw();
				if (listener != null)
					listener.linkEntered(control);
			}

			public void mouseExit(MouseEvent e) {
				fActive = null;
				if (fForeground != null)
					control.setForeground(fForeground);
				control.redraw();
				if (listener != null)
					listener.linkExited(control);
			}
		});
		control.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				// Only button 1 activates the link, and only on release.
				if (e.button == 1 && listener != null)
					listener.linkActivated(control);
			}
		});
		control.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				boolean underline = fUnderlineMode == UNDERLINE_ALWAYS || (fUnderlineMode == UNDERLINE_ROLLOVER && fActive == control);
				if (!underline)
					return;
				Point size = control.getSize();
				e.gc.setForeground(control.getForeground());
				// Draws a full-width line two pixels above the bottom edge in the control's
				// current colour, so it follows the hover colour. For an 80 by 20 control it runs
				// from (0,18) to (80,18).
				e.gc.drawLine(0, size.y - 2, size.x, size.y - 2);
			}
		});
		control.addListener(SWT.Dispose, new org.eclipse.swt.widgets.Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				// Drops the control from the map so the handler stops tracking it once it is gone.
				fListeners.remove(control);
			}
		});
	}

	public void dispose() {
		// Only the cursor is disposed here; the colours are not.
		if (fHandCursor != null && !fHandCursor.isDisposed())
			fHandCursor.dispose();
		fHandCursor = null;
		fListeners.clear();
	}
}
