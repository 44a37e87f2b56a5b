/*
 * Lets the user pick a color from anywhere on the screen. Selecting the reference button queues
 * run() on the UI thread. run() takes a snapshot of every monitor and opens a borderless, on-top
 * shell that paints those snapshots, with a button over the reference button's screen position.
 * Moving the mouse samples the pixel under the pointer and draws it as a swatch on that button. A
 * left mouse-up, or Enter, Space or any key whose character has no numeric value, calls
 * colorDropped on each listener; other mouse buttons or Esc call colorDropCanceled. close() tears
 * the shell down and clears the fields so run() can open again.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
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

/**
 * Color dropper (like magic dropper)
 * When it is clicked, providing a picker cursor over a snapshot of the screen,
 * fire the color under the cursor to the color widget through IColorDropperListener.
 */

public class ColorDropper implements SelectionListener, Runnable {

	private final Display display;
	private Button colorRefButton;
	/**
	 * Swatch image of size fExtent, drawn by updateColorImage and shown on newButton; created in
	 * run() and disposed in close().
	 */
	private Image fImage;
	private Point fExtent;
	/**
	 * Color of the latest sample; replaced on each mouse move and disposed both when replaced and
	 * in close().
	 */
	private Color fColor;

	private Button newButton;
	/**
	 * Non-null only while the dropper shell is open; run() returns at once while it is set.
	 */
	private Shell newShell;
	/**
	 * Static, so one cursor is shared by all instances; it is created on the first shell
	 * activation and disposed when that shell is disposed.
	 */
	private static Cursor cursor;
	/**
	 * Created lazily by the first add; while it is null both fire methods return without doing
	 * anything.
	 */
	private Collection listeners;
	
	/*
	 * @see Object#Object()
	 */
	public ColorDropper(Display display, Button colorRefButton) {
		super();
		this.display = display;
		this.colorRefButton = colorRefButton;
	}
	
	/*
	 * Adds the given color dropper listener.
	 * Has no effect if an identical listener is already registered.
	 */
	public void addColorDropperListener(IColorDropperListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		// A listener equal to one already registered is not added again, so it is never notified
		// twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	private void fireColorDropped(RGB retColor) {
		if (listeners == null) return;
		// Listeners are copied into an array first, so a listener that adds or removes listeners
		// during the callback does not disturb this loop.
		IColorDropperListener[] colorListeners = new IColorDropperListener[listeners.size()];
		listeners.toArray(colorListeners);
		for (int i=0; i<colorListeners.length; i++) {
			colorListeners[i].colorDropped(retColor);
		}
	}
	private void fireColorDropCanceled() {
		if (listeners == null) return;
		// Same snapshot as in fireColorDropped, here for cancel notifications.
		IColorDropperListener[] colorListeners = new IColorDropperListener[listeners.size()];
		listeners.toArray(colorListeners);
		for (int i=0; i<colorListeners.length; i++) {
			colorListeners[i].colorDropCanceled();
		}
	}
	/*
	 * Removes the given color dropper listener.
	 * Has no effect if an identical listener is not registered.
	 */
	public void removeColorDroppperListener(IColorDropperListener listener) {
		// Nothing was ever added, so there is nothing to remove.
		if (listeners == null) return;
		listeners.remove(listener);
	}
	
	protected void close() {
		// The guard turns a repeated call into a no-op once the shell is gone or disposed.
		if (newShell != null && !newShell.isDisposed()) {
			newButton.dispose();
			// Mouse capture is released before the shell closes.
			newShell.setCapture(false);
			newShell.close();	
			if (fImage != null) fImage.dispose();
			if (fColor != null) fColor.dispose();
			fImage = null;
			fColor = null;
			newButton = null;
			newShell = null;
		}
	}
	
	/**
	 * Uses the reference button's image size if it has one. Otherwise it measures "X" in the
	 * default JFace font and keeps that height, with width = 3 × height − 6; for example, a height
	 * of 15 gives a 39×15 swatch.
	 */
	protected Point computeImageSize(Control window) {
		if (colorRefButton != null && colorRefButton.getImage() != null) {
			Rectangle rect = colorRefButton.getImage().getBounds();
			return new Point(rect.width, rect.height);
		}
		GC gc = new GC(window);
		Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(f);
		Point p = gc.textExtent("X"); //$NON-NLS-1$
		gc.dispose();
		p.x = p.y * 3 - 6;
		return p;
	}
	
	/**
	 * Copies the single screen pixel at (x, y) into a 1×1 image and maps its pixel value through
	 * the image palette to an RGB. Returns null when no dropper shell is open.
	 */
	protected RGB getColor(int x, int y) {
		if (newShell != null && !newShell.isDisposed()) {
			GC gc = new GC(newShell.getDisplay());
			Image img = new Image(newShell.getDisplay(), 1, 1);
			gc.copyArea(img, x, y);
			// The image data is read before the image is disposed, so the palette lookup below
			// still works afterwards.
			ImageData data = img.getImageData();
			if (img != null) img.dispose();
			if (gc != null) gc.dispose();
			return data.palette.getRGB(data.getPixel(0, 0));
		}
		return null;
	}
	
	public static boolean dropperAllowed() {
		return true;
	}
	
	/*
	 * @see Runnable#run()
	 */
	public void run() {
		// Prevents a second dropper from opening while one is already showing.
		if (newShell != null) return;

		
		GC gc = new GC(display);
		Monitor[] monitors = display.getMonitors();
		final Rectangle[] monitorBounds = new Rectangle[monitors.length];
		final Image[] fullImages = new Image[monitors.length];
		// Each monitor is captured at its own bounds origin, so multi-monitor layouts are
		// snapshotted as separate images.
		for (int i = 0; i < monitors.length; i++) {
			monitorBounds[i] = monitors[i].getBounds();
			fullImages[i] = new Image(display, monitorBounds[i].width, monitorBounds[i].height);
			gc.copyArea(fullImages[i], monitorBounds[i].x, monitorBounds[i].y);
		}
		if (gc != null) gc.dispose();

		newShell = new Shell(display, SWT.NO_TRIM | SWT.ON_TOP);
		// This zero-size button gets focus and is the default button once the shell is activated;
		// that is why the key listener is also attached to it.
		Button newDummyButton = new Button(newShell, SWT.PUSH);
		newButton = new Button(newShell, SWT.PUSH);

		// The extent must be known before the swatch image below is created.
		fExtent = computeImageSize(newShell);

		fImage = new Image(newShell.getDisplay(), fExtent.x, fExtent.y);
		PaintListener paintListener = new PaintListener() {
			@Override
			public void paintControl(PaintEvent e) {
				// Repaints the frozen screen snapshots, so the user picks from a still picture
				// rather than the live screen.
				for(int i = 0 ; i < monitorBounds.length ; i++ )
					e.gc.drawImage(fullImages[i], monitorBounds[i].x, monitorBounds[i].y);
			}
		};
		newShell.addPaintListener(paintListener);

		MouseListener mouseListener = new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The color is sampled before close(), because getColor returns null once newShell
				// has been cleared.
				RGB retColor = getColor(e.x, e.y);
				close();
				if (e.button == 1) {	// left button: it's picked
					fireColorDropped(retColor);
				} else {
					// Any mouse button other than the left one cancels the pick.
					fireColorDropCanceled();
				}
			}
		};
		newShell.addMouseListener(mouseListener);
		newButton.addMouseListener(mouseListener);

		MouseMoveListener mouseMoveListener = new MouseMoveListener() {
			@Override
			public void mouseMove(MouseEvent e) {
				RGB color = getColor(e.x, e.y);
				updateColorImage(display, color);
			}
		};
		newShell.addMouseMoveListener(mouseMoveListener);
		newButton.addMouseMoveListener(mouseMoveListener);
		
		// Arrow keys move the pointer by one pixel, clamped between 0 and the display bounds'
		// width or height.
		KeyListener keyListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.character == SWT.ESC) {
					close();
					fireColorDropCanceled();
				} else if (e.keyCode == SWT.ARROW_UP) {
					Point pt = display.getCursorLocation();
					if (pt.y > 0) {
						pt.y = pt.y - 1;
						display.setCursorLocation(pt);
					}
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					Point pt = display.getCursorLocation();
					if (pt.y < display.getBounds().height) {
						pt.y = pt.y + 1;
						display.setCursorLocation(pt);
					}
				} else if (e.keyCode == SWT.ARROW_LEFT) {
					Point pt = display.getCursorLocation();
					if (pt.x > 0) {
						pt.x = pt.x - 1;
						display.setCursorLocation(pt);
					}
				} else if (e.keyCode == SWT.ARROW_RIGHT) {
					Point pt = display.getCursorLocation();
					if (pt.x < display.getBounds().width) {
						pt.x = pt.x + 1;
						display.setCursorLocation(pt);
					}
				} else if (e.character == SWT.CR || e.character == SWT.SPACE  
							|| Character.getNumericValue(e.character) == -1) {
					// A keyboard pick samples at the current pointer location instead of an event
					// position.
					Point pt = display.getCursorLocation();
					RGB retColor = getColor(pt.x, pt.y);
					close();
					fireColorDropped(retColor);
				}
			}
		};
		newShell.addKeyListener(keyListener);
		newButton.addKeyListener(keyListener);
		newDummyButton.addKeyListener(keyListener);

		newShell.addShellListener(new ShellAdapter() {
			@Override
			public void shellActivated(ShellEvent event) {
				// The cursor is built only once; if either bitmap fails to load, the exception is
				// swallowed and the hand cursor is used instead.
				if (ColorDropper.cursor == null) {
					try {
						ImageData src = ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_source.bmp").getImageData(); //$NON-NLS-1$
						ImageData mask = ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_mask.bmp").getImageData(); //$NON-NLS-1$
						// The hotspot is at (0, 16) in the cursor bitmap.
						cursor = new Cursor(newShell.getDisplay(), src, mask, 0, 16);
					} catch (IllegalArgumentException e) {
					} catch (SWTError e) {
					}
					if (cursor == null) {
						cursor = new Cursor(newShell.getDisplay(), SWT.CURSOR_HAND);
					}					
					// The dispose listener is attached only by the activation that created the
					// cursor; it frees the cursor and all monitor snapshots.
					newShell.addDisposeListener(new DisposeListener() {
						@Override
						public void widgetDisposed(DisposeEvent e) {
							if (e.widget instanceof Shell) {
								if (cursor != null && !cursor.isDisposed()) { 		
									cursor.dispose();
									cursor = null;
								}
								for(int i = 0 ; i < fullImages.length ; i++ )
									fullImages[i].dispose();
							}
						}
					});
				}				
				// Capturing the mouse sends every move and click to the dropper shell while it is
				// open.
				newShell.setCapture(true);
				newShell.setCursor(cursor);

				// set the button to the same size as the button clicked
				Rectangle rect = colorRefButton.getBounds();
				// Converts the reference button's origin to display coordinates, so the swatch
				// button sits exactly over it.
				Point leftTop = colorRefButton.toDisplay(new Point(0, 0));
				rect.x = leftTop.x;
				rect.y = leftTop.y;
				newButton.setBounds(rect);
						
				rect = display.getBounds();
				newDummyButton.setBounds(0, 0, 0, 0);
				newDummyButton.setText(""); //$NON-NLS-1$
				newDummyButton.setFocus();
				
				// The listener removes itself, so this setup runs only on the first activation.
				newShell.removeShellListener(this);
			}
		});

		// The shell covers the whole display bounds, which lies over the painted snapshots.
		newShell.setBounds(newShell.getDisplay().getBounds());
		newShell.setDefaultButton(newDummyButton);
		newShell.open();
	}
	
	public void setColorRefButton(Button button) {
		colorRefButton = button;
	}
	/**
	 * With a color, it fills the background, draws a black border at (0, 2) of size (x−1, y−4),
	 * and fills (1, 3) with size (x−2, y−5) in the sampled color; for a 39×15 swatch the fill is
	 * 37×10. With null, it only clears the area to the widget background.
	 */
	protected void updateColorImage(Display display, RGB rgb) {
		GC gc = new GC(fImage);
		if (rgb != null) {
			gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			gc.fillRectangle(0, 0, fExtent.x, fExtent.y);
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			gc.drawRectangle(0, 2, fExtent.x-1, fExtent.y-4);
			// Every sample allocates a new Color, so the previous one is disposed first.
			if (fColor != null) fColor.dispose();
			fColor = new Color(display, rgb);
			gc.setBackground(fColor);
			gc.fillRectangle(1, 3, fExtent.x-2, fExtent.y-5);
		} else {
			gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			gc.fillRectangle(0, 2, fExtent.x, fExtent.y-3);
		}
		gc.dispose();
		newButton.setImage(fImage);
		newButton.redraw();
	}
	/*
	 * Selection listener to handle color dropper event	
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Deferring with asyncExec lets the button's selection event finish before the dropper
		// shell opens.
		display.asyncExec(this);
	}

	/*
	 * Selection listener to handle color dropper event	
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// nothing to do
	}
}
