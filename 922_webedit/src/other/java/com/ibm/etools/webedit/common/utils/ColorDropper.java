/*
 * Lets the user pick a color from anywhere on screen. A selection on the owning button queues run
 * on the UI thread. run copies each monitor into an image, then opens a borderless, system-modal
 * shell covering the display that paints those copies, so the screen appears frozen. Mouse moves
 * sample the pixel under the pointer and redraw a swatch on a button laid over the reference
 * button. Mouse-up or a pick key samples a final color, calls close, and notifies listeners of a
 * drop or a cancel. newShell acts as the busy flag: run returns early while it is non-null.
 */
package com.ibm.etools.webedit.common.utils;

import java.util.ArrayList;
import java.util.Collection;

import com.ibm.etools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class ColorDropper implements SelectionListener, Runnable {

	/**
	 * Shared by all instances. It is created on a shell's first activation, and a shell that
	 * created it disposes it and resets it to null, so the next pick builds it again.
	 */
	static Cursor cursor;

	final Display display;
	Button colorRefButton;
	/**
	 * Swatch image shown on newButton and sized by fExtent; fImage and fColor exist only while a
	 * pick is open and are disposed in close.
	 */
	private Image fImage;
	private Point fExtent;
	private Color fColor;

	/**
	 * newButton lies over the reference button inside the picking shell; newShell is non-null only
	 * while a pick is in progress.
	 */
	Button newButton;
	Shell newShell;

	/**
	 * Created on the first add; contains keeps each listener at most once, as judged by equals.
	 */
	private Collection listeners;

	public ColorDropper(Display disp, Button button) {
		display = disp;
		colorRefButton = button;
	}

	public void addColorDropperListener(IColorDropperListener listener) {
		if (listeners == null)
			listeners = new ArrayList();
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	final void fireColorDropped(RGB color) {
		if (listeners == null)
			return;
		// Copying to an array first means a listener can add or remove listeners during its
		// callback without disturbing this loop.
		IColorDropperListener[] tmp = new IColorDropperListener[listeners.size()];
		listeners.toArray(tmp);
		for (int i = 0; i < tmp.length; i++)
			tmp[i].colorDropped(color);
	}

	final void fireColorDropCanceled() {
		if (listeners == null)
			return;
		IColorDropperListener[] tmp = new IColorDropperListener[listeners.size()];
		listeners.toArray(tmp);
		for (int i = 0; i < tmp.length; i++)
			tmp[i].colorDropCanceled();
	}

	public void removeColorDroppperListener(IColorDropperListener listener) {
		if (listeners == null)
			return;
		listeners.remove(listener);
	}

	protected void close() {
		// Does nothing when no pick is open or the shell is already disposed, so repeated calls
		// are harmless. Capture is released before closing, so mouse events go back to other
		// windows.
		if (newShell != null && !newShell.isDisposed()) {
			newButton.dispose();
			newShell.setCapture(false);
			newShell.close();
			if (fImage != null)
				fImage.dispose();
			if (fColor != null)
				fColor.dispose();
			fImage = null;
			fColor = null;
			newButton = null;
			newShell = null;
		}
	}

	/**
	 * Return true if the additional 3rd party dropper is allowed
	 * @return boolean
	 */
	public static boolean dropperAllowed() {
		return true;
	}

	/**
	 * Uses the reference button's image size when it has one. Otherwise the size comes from the
	 * default font, with a width of three text heights minus six: an X 15 pixels high gives 39
	 * wide by 15 high.
	 */
	protected Point computeImageSize(Control window) {
		if (colorRefButton != null && colorRefButton.getImage() != null) {
			Rectangle bounds = colorRefButton.getImage().getBounds();
			return new Point(bounds.width, bounds.height);
		}

		GC gc = new GC(window);
		gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
		Point extent = gc.textExtent("X"); //$NON-NLS-1$
		gc.dispose();
		extent.x = extent.y * 3 - 6;
		return extent;
	}

	/**
	 * Copies the one screen pixel at x, y into a 1x1 image and maps it through the image palette
	 * to an RGB. Because the shell is painting the snapshots, this reads the frozen screen.
	 * Returns null when no pick shell is open.
	 */
	protected RGB getColor(int x, int y) {
		if (newShell != null && !newShell.isDisposed()) {
			GC gc = new GC(newShell.getDisplay());
			Image image = new Image(newShell.getDisplay(), 1, 1);
			gc.copyArea(image, x, y);

			ImageData data = image.getImageData();
			if (image != null)
				image.dispose();
			if (gc != null)
				gc.dispose();
			// ImageData holds its own copy of the pixels, so it can still be read after the image
			// is disposed.
			return data.palette.getRGB(data.getPixel(0, 0));
		}
		return null;
	}

	public void run() {
		// Ignores the request while a pick is already running.
		if (newShell != null)
			return;
		// Each monitor is captured before the shell opens, because once the shell covers the
		// screen a later capture would show the shell rather than the desktop.
		GC gc = new GC(display);
		final Monitor[] monitors = display.getMonitors();
		final Rectangle[] monitorBounds = new Rectangle[monitors.length];
		final Image[] fullImages = new Image[monitors.length];
		for (int i = 0; i < monitors.length; i++) {
			monitorBounds[i] = monitors[i].getBounds();
			fullImages[i] = new Image(display, monitorBounds[i].width, monitorBounds[i].height);
			gc.copyArea(fullImages[i], monitorBounds[i].x, monitorBounds[i].y);
		}
		if (gc != null)
			gc.dispose();

		// NO_TRIM with SYSTEM_MODAL gives a borderless window that blocks other input; it is sized
		// to the full display just before opening.
		newShell = new Shell(display, SWT.NO_TRIM | SWT.SYSTEM_MODAL);

		// dummy is sized to zero and given focus on activation, so keystrokes reach its key
		// listener. It is also the shell's default button.
		final Button dummy = new Button(newShell, SWT.PUSH);
		newButton = new Button(newShell, SWT.PUSH);

		// fExtent and fImage must exist before the first mouse move, because updateColorImage
		// draws into fImage within fExtent.
		fExtent = computeImageSize(newShell);
		fImage = new Image(newShell.getDisplay(), fExtent.x, fExtent.y);

		PaintListener pl = new PaintListener() {
			public void paintControl(PaintEvent e) {
				for (int k = 0; k < monitorBounds.length; k++) {
					// Draws each snapshot at its monitor's origin, so several monitors line up as
					// they do on screen.
					e.gc.drawImage(fullImages[k], monitorBounds[k].x, monitorBounds[k].y);
				}
			}
		};

		newShell.addPaintListener(pl);

		MouseAdapter dummyMouseAdapter = new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				// The color is sampled before close, because getColor returns null once the shell
				// is gone. Button 1 accepts the color and any other button cancels.
				RGB fSelectedColor = getColor(e.x, e.y);
				close();
				if (e.button == 1)
					fireColorDropped(fSelectedColor);
				else
					fireColorDropCanceled();
			}
		};
		newShell.addMouseListener(dummyMouseAdapter);
		newButton.addMouseListener(dummyMouseAdapter);

		MouseMoveListener listener = new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				// Refreshes the swatch on every pointer move, so the overlay button previews the
				// color under the pointer.
				RGB fSelectedColor = getColor(e.x, e.y);
				updateColorImage(display, fSelectedColor);
			}

		};
		newShell.addMouseMoveListener(listener);
		newButton.addMouseMoveListener(listener);

		// Arrow keys move the pointer by one pixel; Enter, space or any
		// non-alphanumeric key picks the color under the pointer.
		KeyAdapter keyAdapter = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// ESC is tested first because it also has no numeric value and would otherwise
				// fall into the pick branch.
				if (e.character == SWT.ESC) {
					close();
					fireColorDropCanceled();
				} else if (e.keyCode == SWT.ARROW_UP) {
					Point loc = display.getCursorLocation();
					if (loc.y > 0) {
						loc.y--;
						display.setCursorLocation(loc);
					}
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					Point loc = display.getCursorLocation();
					// The bound lets y reach the display height at most; the other arrows clamp
					// the same way against 0 and the width.
					if (loc.y < display.getBounds().height) {
						loc.y++;
						display.setCursorLocation(loc);
					}
				} else if (e.keyCode == SWT.ARROW_LEFT) {
					Point loc = display.getCursorLocation();
					if (loc.x > 0) {
						loc.x--;
						display.setCursorLocation(loc);
					}
				} else if (e.keyCode == SWT.ARROW_RIGHT) {
					Point loc = display.getCursorLocation();
					if (loc.x < display.getBounds().width) {
						loc.x++;
						display.setCursorLocation(loc);
					}
				} else if (e.character == SWT.CR || e.character == ' ' || Character.getNumericValue(e.character) == -1) {
					// Key events carry no pointer position, so the current pointer location is
					// sampled instead.
					Point loc = display.getCursorLocation();
					RGB fSelectedColor = getColor(loc.x, loc.y);
					close();
					fireColorDropped(fSelectedColor);
				}
			}
		};
		newShell.addKeyListener(keyAdapter);
		newButton.addKeyListener(keyAdapter);
		dummy.addKeyListener(keyAdapter);

		newShell.addShellListener(new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
				// Tries a picker cursor built from two bitmaps with its hotspot at (0, 16). If
				// loading fails with IllegalArgumentException or SWTError, the hand cursor is
				// used.
				if (cursor == null) {
					try {
						ImageData sourceData = ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_source.bmp").getImageData(); //$NON-NLS-1$
						ImageData maskData = ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_mask.bmp").getImageData(); //$NON-NLS-1$
						cursor = new Cursor(newShell.getDisplay(), sourceData, maskData, 0, 16);
					} catch (IllegalArgumentException error) {
					} catch (SWTError error) {
					}

					if (cursor == null)
						cursor = new Cursor(newShell.getDisplay(), SWT.CURSOR_HAND);
					// When the shell is disposed, this listener frees the shared cursor and the
					// monitor snapshots.
					newShell.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							if (e.widget instanceof Shell) {
								if (cursor != null && !cursor.isDisposed()) {
									cursor.dispose();
									cursor = null;
								}
								for (int k = 0; k < fullImages.length; k++)
									fullImages[k].dispose();
							}
						}

					});
				}
				// Capture sends all mouse events to this shell, even over other windows.
				newShell.setCapture(true);
				newShell.setCursor(cursor);
				// Moves the reference button's bounds to display coordinates to place newButton.
				// This relies on the shell covering the display bounds, so the two coordinate
				// systems agree.
				Rectangle rect = colorRefButton.getBounds();
				Point location = colorRefButton.toDisplay(new Point(0, 0));
				rect.x = location.x;
				rect.y = location.y;
				newButton.setBounds(rect);
				rect = display.getBounds();
				dummy.setBounds(0, 0, 0, 0);
				dummy.setText("");
				dummy.setFocus();
				// Removes itself so this setup runs only on the first activation.
				newShell.removeShellListener(this);
			}
		});

		newShell.setBounds(newShell.getDisplay().getBounds());
		newShell.setDefaultButton(dummy);
		newShell.open();
	}

	public void setColorRefButton(Button button) {
		colorRefButton = button;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Fills the swatch with the widget background, draws a black frame, then fills the inside with
	 * the chosen color. At 39x15 the frame covers columns 0 to 38 and rows 2 to 13, and the color
	 * fills columns 1 to 37 and rows 3 to 12. A null color only blanks the area. The previous
	 * fColor is disposed before it is replaced.
	 */
	protected void updateColorImage(Display disp, RGB selColor) {
		GC imageGC = new GC(fImage);

		if (selColor != null) {
			imageGC.setBackground(disp.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			imageGC.fillRectangle(0, 0, fExtent.x, fExtent.y);
			imageGC.setForeground(disp.getSystemColor(SWT.COLOR_BLACK));

			imageGC.drawRectangle(0, 2, fExtent.x - 1, fExtent.y - 4);

			if (fColor != null)
				fColor.dispose();
			fColor = new Color(disp, selColor);
			imageGC.setBackground(fColor);
			imageGC.fillRectangle(1, 3, fExtent.x - 2, fExtent.y - 5);
		} else {
			imageGC.setBackground(disp.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			imageGC.fillRectangle(0, 2, fExtent.x, fExtent.y - 3);
		}

		imageGC.dispose();
		newButton.setImage(fImage);
		newButton.redraw();
	}

	public void widgetSelected(SelectionEvent e) {
		// Defers run to the event loop, so the picking shell opens after the current selection
		// event has been handled.
		display.asyncExec(this);
	}
}
