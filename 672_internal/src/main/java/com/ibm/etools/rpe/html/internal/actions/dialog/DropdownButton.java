/*
 * A composite holding one push button whose image is drawn from text plus a small down-pointing
 * triangle, and which forwards presses of that button to registered dropdown listeners. setText
 * stores the text, attaches an accessible-name listener the first time, redraws the image and
 * re-lays out; setEnabled also redraws so the disabled look is baked in. DisplayText splits the
 * text around an '&' marker into runs, createButtonImage measures and paints them, and the layout
 * sizes the composite to the button plus a one-pixel border. The old image is disposed whenever it
 * is replaced and when the inner button is disposed.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventProvider;
import com.ibm.etools.linksfixup.ui.DropdownButtonEventListener;

import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.LegacyActionTools;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;

/**
 * DropdownButton
 */
public class DropdownButton extends Composite implements DropdownButtonEventProvider {
	protected Button imageButton;
	/**
	 * Routes presses of the inner button through buttonSelected to every registered dropdown
	 * listener.
	 */
	SelectionListener selectListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			buttonSelected();
		}
	};
	private ListenerList listeners = new ListenerList();
	/**
	 * Current button text; it feeds both the drawn image and the accessible name, and while it is
	 * null or empty no image is drawn.
	 */
	private String accText;
	private AccessibleListener accListener;// The listener.

	/**
	 * Splits the text into runs, with the access flag marking the single mnemonic character. For
	 * example, "Bro&wse" gives "Bro", "w", "se" with the middle run flagged, and "&Go" gives "G",
	 * "o". The '&' itself is never part of a run unless the default single run is kept.
	 */
	class DisplayText {
		private static final String ACC_CHAR = "&";
		String text[];
		boolean access[];
		int length = 1;

		DisplayText(String buttonText) {
			text = new String[length];
			access = new boolean[length];
			text[0] = buttonText;
			access[0] = false;

			// A null text, or one of length 0 or 1, keeps the default single unflagged run holding
			// the whole text.
			if (buttonText != null && buttonText.length() > 1) {
				if (!buttonText.startsWith(ACC_CHAR)) {
					Vector<String> v = new Vector<String>();
					StringTokenizer st = new StringTokenizer(buttonText, ACC_CHAR);
					while (st.hasMoreTokens()) {
						v.add(st.nextToken());
					}
					// StringTokenizer drops empty tokens, so "a&&b" splits like "a&b". Text such
					// as "ab&" or "a&b&c" does not give exactly two tokens and stays one run with
					// its '&' kept.
					if (v.size() == 2) {
						// Accessibility char is last of text
						if (v.get(1).length() == 1) {
							length = 2;
							text = new String[length];
							access = new boolean[length];

							text[0] = v.get(0);
							text[1] = v.get(1);

							access[0] = false;
							access[1] = true;
						} else {
							length = 3;
							text = new String[length];
							access = new boolean[length];
							text[0] = v.get(0);
							text[1] = v.get(1).substring(0, 1);
							text[2] = v.get(1).substring(1);

							access[0] = false;
							access[1] = true;
							access[2] = false;
						}
					}
				} else {
					// Accessibility char is first of text
					if (buttonText.length() == 2) {
						length = 1;
						text = new String[length];
						access = new boolean[length];
						text[0] = buttonText.substring(1);

						access[0] = true;
					} else {
						length = 2;
						text = new String[length];
						access = new boolean[length];
						text[0] = buttonText.substring(1, 2);
						text[1] = buttonText.substring(2);
						access[0] = true;
						access[1] = false;
					} // end if
				} // end if
			} // end if
		} // end method
	} // end class DisplayText

	/**
	 * Sizes the composite to the first child's preferred size plus a one-pixel border on each
	 * side, ignoring the width and height hints. For example, a 40x20 button gives 42x22.
	 */
	class DropdownBrowseLayout extends Layout {
		Point iExtent;
		Point tExtent;

		@Override
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean changed) {
			Control[] children = composite.getChildren();
			if (changed || iExtent == null || tExtent == null) {
				iExtent = children[0].computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
			}
			int width = iExtent.x;
			int height = iExtent.y;
			return new Point(width + 2, height + 2);
		}

		@Override
		protected void layout(Composite composite, boolean changed) {
			Control[] children = composite.getChildren();
			if (changed || iExtent == null || tExtent == null) {
				iExtent = children[0].computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
			}
			// Inset by one pixel to match the border added in computeSize.
			children[0].setBounds(1, 1, iExtent.x, iExtent.y);
		}
	}

	private class AccessibleAdapterImpl extends AccessibleAdapter {
		@Override
		public void getName(AccessibleEvent e) {
			// Strips mnemonic markers so that assistive tools read "Browse" rather than "Bro&wse".
			e.result = LegacyActionTools.removeMnemonics(accText);
		}
	} // end class implementation of AccessibleAdapter

	/**
	 * The layout depends on imageButton being the first child. The dispose hook frees the
	 * generated image when the button goes away.
	 */
	public DropdownButton(Composite parent, int style) {
		super(parent, style);
		imageButton = new Button(this, SWT.NONE);
		imageButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				DropdownButton.this.widgetDisposed(e);
			}
		});
		this.setLayout(new DropdownBrowseLayout());
		imageButton.addSelectionListener(selectListener);
	}

	/* (non-Javadoc)
	 * @see DropdownButtonEventProvider#addDropdownButtonEventListener(DropdownButtonEventListener)
	 */
	public void addDropdownButtonEventListener(DropdownButtonEventListener listener) {
		// ListenerList ignores a listener that is already registered, so adding the same listener
		// twice notifies it once.
		listeners.add(listener);
	}

	/**
	 * Called when the button is pushed.
	 */
	private void buttonSelected() {
		fireDropdownButtonSelectedEvent();
	}

	/**
	 * Creates the image button with the given text.
	 * 
	 * @param button input button
	 * @param text display text
	 * 
	 * @return Image the return image created from the text
	 */
	private Image createButtonImage(Button button, String text) {
		// Each run is placed directly after the previous one on y = 0. The width starts from the
		// width of "." and then adds every run. For example, with a dot width of 3 and runs 20, 8
		// and 14 wide, the x positions are 0, 20 and 28, and the final width is 3 + 42 + 12 = 57.
		DisplayText displayText = new DisplayText(text);

		Point pos[] = new Point[displayText.length];
		Display display = button.getDisplay();
		Font font = button.getFont();

		GC gc = new GC(display);
		gc.setFont(font);
		Point size = gc.textExtent("."); //$NON-NLS-1$
		pos[0] = new Point(0, 0);
		for (int i = 0; i < displayText.length; i++) {
			Point textSize = gc.textExtent(displayText.text[i]);
			size.x += textSize.x;
			size.y = Math.max(textSize.y, size.y);
			if (i < displayText.length - 1) {
				pos[i + 1] = new Point(pos[i].x + textSize.x, pos[i].y);
			}
		}
		// The 12 extra pixels leave room for the arrow drawn between size.x-10 and size.x-3. The
		// height is kept at least 9 so the arrow fits.
		size.x += 12;
		size.y = size.y < 9 ? 9 : size.y;
		gc.dispose();

		Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		RGB[] colormap = new RGB[] { bg.getRGB(), fg.getRGB()};
		// Two-colour palette with the background entry marked transparent, so only the text and
		// the arrow show over the button face.
		ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));
		imageData.transparentPixel = imageData.palette.getPixel(bg.getRGB());
		Image image = new Image(display, imageData);
		gc = new GC(image);
		gc.setFont(font);
		gc.setBackground(bg);
		gc.setForeground(fg);
		gc.fillRectangle(0, 0, size.x, size.y);
		for (int i = 0; i < displayText.length; i++) {
			gc.drawText(displayText.text[i], pos[i].x, pos[i].y);
		}

		gc.setBackground(fg);
		// Downward triangle in the bottom-right corner. For a 57x15 image its corners are (47,8),
		// (54,8) and (50,12).
		int points[] = new int[] { size.x - 10, size.y - 7, size.x - 3, size.y - 7, size.x - 7, size.y - 3};
		gc.fillPolygon(points);
		gc.dispose();

		// When the control is disabled, a greyed copy replaces the image and the original is
		// disposed; the caller owns whichever image is returned.
		if (!getEnabled()) {
			Image disabledImage = new Image(display, image, SWT.IMAGE_DISABLE);
			image.dispose();
			image = disabledImage;
		}
		return image;
	}

	/**
	 * Notifies all listeners of this event. Causes listeners to execute their
	 * handler method for this event type and supply them with a single event
	 * (this) when they execute their handler.
	 */
	private void fireDropdownButtonSelectedEvent() {
		// Works on the snapshot array from getListeners, so a listener that adds or removes
		// listeners does not disturb this dispatch. Every entry must be a
		// DropdownButtonEventListener.
		EventObject event = new EventObject(this);
		Object[] listenerArray = listeners.getListeners();
		for (int i = 0; i < listenerArray.length; i++) {
			((DropdownButtonEventListener) listenerArray[i]).dropdownButtonSelected(event);
		}
	}

	/* (non-Javadoc)
	 * @see DropdownButtonEventProvider#removeDropdownButtonEventListener(DropdownButtonEventListener)
	 */
	public void removeDropdownButtonEventListener(DropdownButtonEventListener listener) {
		listeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		// The enabled state is drawn into the image, so the image is rebuilt after the state
		// changes.
		super.setEnabled(enabled);
		updateButtonImage();
	}

	/**
	 * Sets the button text to the new text.
	 * 
	 * @param text the button text.
	 */
	public void setText(String text) {
		// The accessible listener is attached only on the first call. Later calls just change
		// accText, which the listener reads at query time.
		if (accListener == null) {
			accListener = new AccessibleAdapterImpl();
			imageButton.getAccessible().addAccessibleListener(accListener);
		}
		accText = text;
		updateButtonImage();
		// The new image can change the preferred size, so the cached extents are flushed and the
		// layout is redone.
		layout(true);
	}

	/**
	 * Recreates the button image from the current button text.
	 */
	private void updateButtonImage() {
		String text = accText;
		// A null or empty text leaves the current image untouched.
		if (text != null && text.length() > 0) {
			Image img = imageButton.getImage();
			if (img != null)
				img.dispose();
			img = createButtonImage(imageButton, text);
			imageButton.setImage(img);
		}
	}

	/** Handler for cleaning up the button image */
	void widgetDisposed(DisposeEvent e) {
		// The image is detached from the button before it is disposed, so the button never holds a
		// disposed image.
		if (imageButton != null) {
			Image img = imageButton.getImage();
			imageButton.setImage(null);
			if (img != null)
				img.dispose();
		}
	}
}
