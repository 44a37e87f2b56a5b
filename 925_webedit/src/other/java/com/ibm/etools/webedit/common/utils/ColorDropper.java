/*
 * Lets the user pick a color from anywhere on the screen. Selecting the dropper button queues run
 * on the UI thread. run snapshots every monitor, then opens a borderless, system-modal shell over
 * the whole display that paints those snapshots. While the shell is open, mouse moves refresh a
 * color swatch on a button placed over the reference button. A left-button release, or ENTER,
 * space and some other keys, reads the pixel under the pointer, closes the shell and notifies the
 * listeners; ESC or any other mouse button cancels instead. close clears the per-session fields so
 * that run can start again.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.internal.utils.ImageDescriptorUtil;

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

public class ColorDropper implements SelectionListener, Runnable {
    /**
     * Shared by all instances; it is created on the first shell activation and disposed with that
     * shell.
     */
    private static Cursor cursor;
    private final Display display;

    /** The button to right of the color field (which references the image) */
    private Button colorRefButton;

    /**
     * fImage and fExtent hold the swatch image and its size, and fColor holds the color painted
     * into it. The swatch is refreshed on each mouse move.
     */
    private Image fImage;
    private Point fExtent;
    private Color fColor;
    private Button newButton;
    /**
     * newShell and newButton are non-null only while a picking session is open; run and getColor
     * both test newShell to decide whether a session exists.
     */
    private Shell newShell;
    /**
     * Created on the first add, so the fire methods must handle it being null.
     */
    private Collection listeners;

    public ColorDropper(Display display, Button colorRefButton) {
        this.display = display;
        this.colorRefButton = colorRefButton;
    }

	public void addColorDropperListener(IColorDropperListener listener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        // Adding the same listener twice has no effect, so each listener is notified once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void fireColorDropped(RGB retColor) {
        if (listeners == null) {
            return;
        }
        // Listeners are copied to an array before notifying, so a listener may remove itself
        // during its callback without disturbing the loop.
        IColorDropperListener[] colorListeners = new IColorDropperListener[listeners.size()]; 
        listeners.toArray(colorListeners);
        for (int i = 0; i < colorListeners.length; i++) {
            colorListeners[i].colorDropped(retColor);
        }
    }

    private void fireColorDropCanceled() {
        if (listeners == null) {
            return;
        }
        IColorDropperListener[] colorListeners = new IColorDropperListener[listeners.size()]; 
        listeners.toArray(colorListeners);
        for (int i = 0; i < colorListeners.length; i++) {
            colorListeners[i].colorDropCanceled();
        }
    }

    /**
     * Does nothing when no listener was ever added.
     */
    public void removeColorDroppperListener(IColorDropperListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Ends the menus color picker mode.
     */
    protected void close() {
        // Guarded so that a second call after the session has ended does nothing. The shell's
        // dispose listener then frees the cursor and the monitor snapshots.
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
     * Returns the size of the image to use for the dropper button image.
     */
    protected Point computeImageSize(Control window) {
    	// Reuses the size of the reference button's image when there is one, so the swatch matches
    	// it.
    	if ((colorRefButton != null) && (colorRefButton.getImage() != null)) {
    		Rectangle rect = colorRefButton.getImage().getBounds();
    		return new Point(rect.width, rect.height);
    	}
        GC gc= new GC(window);
        Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
        gc.setFont(f);
        
        Point p= gc.textExtent("X"); //$NON-NLS-1$
        gc.dispose();

        // Width is three times the text height minus 6. For example, a 15-pixel-high "X" gives a
        // 39 x 15 swatch.
        p.x= p.y*3 - 6;

        return p;
    }

    /**
     * Returns the screen color at the given location, or null if the
     * picker shell is not open.
     */
    protected RGB getColor(int x, int y) {
   
	    // Returns null once close has cleared newShell, so callers must read the color before
	    // closing.
	    if (newShell == null || newShell.isDisposed())
	        return null;
	    // Copies a 1 x 1 area of the screen at display coordinates (x, y) into a scratch image,
	    // then frees both the image and the GC.
	    GC gc = new GC(newShell.getDisplay());
	    Image img = new Image(newShell.getDisplay(), 1, 1);
	    gc.copyArea(img, x, y);
	    ImageData data = img.getImageData();
	    if (img != null)
	        img.dispose();
	    if (gc != null)
	        gc.dispose();
	    // The raw pixel value is turned into RGB through the image palette, which works for both
	    // direct and indexed color depths.
	    return data.palette.getRGB((data.getPixel(0, 0)));
    }

    /*
     * @see Runnable.run
     */
    public void run() {
        // A session is already open, so a second selection does not open another shell.
        if (newShell != null)
            return ;

        GC gc= new GC(display);
        final Monitor[] monitors= display.getMonitors();
        final Rectangle[] monitorBounds= new Rectangle[monitors.length];
        final Image[] fullImages= new Image[monitors.length];

        // Each monitor is captured at its own bounds. The paint listener then draws the captures
        // at the same positions, so the screen looks unchanged under the modal shell.
        for (int i= 0; i < monitors.length; i++) {
            monitorBounds[i]= monitors[i].getBounds();
            fullImages[i]= new Image(display, monitorBounds[i].width, monitorBounds[i].height);
            gc.copyArea(fullImages[i], monitorBounds[i].x, monitorBounds[i].y);
        }
        if (gc != null)
            gc.dispose();
        
        // The system-modal, trimless shell takes all input until it closes, and its bounds are
        // later set to the display bounds.
        newShell = new Shell(display, SWT.NO_TRIM | SWT.SYSTEM_MODAL);
        final Button newDummyButton= new Button(newShell, SWT.PUSH);

        /** displays image of this control */
        newButton= new Button(newShell, SWT.PUSH);
        // Sized once per session, against the new shell when the reference button has no image.
        fExtent= computeImageSize(newShell);
        fImage = new Image(newShell.getDisplay(), fExtent.x, fExtent.y);

        PaintListener paintListener= new PaintListener() {
            public void paintControl(PaintEvent e) {
                for (int i= 0; i < monitorBounds.length; i++)
                    e.gc.drawImage(fullImages[i], monitorBounds[i].x, monitorBounds[i].y); 
            }
        };
        newShell.addPaintListener(paintListener);

        /* A mouse button has been released. Ends the picker mode */
        MouseListener mouseListener= new MouseAdapter() {
            public void mouseUp(MouseEvent e) {
                // The color is read before close because getColor returns null once the shell is
                // gone.
                RGB retColor = getColor(e.x, e.y);
                close(); //resets display
                // Only the first mouse button picks; releasing any other button cancels.
                if (e.button == 1)
                    fireColorDropped(retColor);
                else
                    fireColorDropCanceled();
            }
        };
        newShell.addMouseListener(mouseListener);
        newButton.addMouseListener(mouseListener);

        /* Mouse moved.  Update the displayed values */
        MouseMoveListener mouseMoveListener= new MouseMoveListener() {
            public void mouseMove(MouseEvent e) {
                RGB color= getColor(e.x, e.y);
                // A null color, when the shell is gone, clears the swatch instead of filling it.
                updateColorImage(display, color);
            }
        };
        newShell.addMouseMoveListener(mouseMoveListener);
        newButton.addMouseMoveListener(mouseMoveListener);
        
        KeyListener keyListener= new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
				// ESC: Ends without changing the color value
                // Arrow keys: Move the cursor by one pixel
                // ENTER or spacebar: Ends and changes the color value
                if (e.character == SWT.ESC) {
                    close();
                    fireColorDropCanceled();
                }
                else if (e.keyCode == SWT.ARROW_UP) {
                    Point pt= display.getCursorLocation();
                    if (pt.y > 0) {
                        pt.y--;
                        display.setCursorLocation(pt);
                    }
                }
                else if (e.keyCode == SWT.ARROW_DOWN) {
                    Point pt= display.getCursorLocation();
                    // Vertical movement is clamped between 0 and the display height. The
                    // horizontal branches below clamp between 0 and the display width in the same
                    // way.
                    if (pt.y < display.getBounds().height) {
                        pt.y++;
                        display.setCursorLocation(pt);
                    }
                }
                else if (e.keyCode == SWT.ARROW_LEFT) {
                    Point pt= display.getCursorLocation();
                    if (pt.x > 0) {
                        pt.x--;
                        display.setCursorLocation(pt);
                    }
                }
                else if (e.keyCode == SWT.ARROW_RIGHT) {
                    Point pt= display.getCursorLocation();
                    if (pt.x < display.getBounds().width) {
                        pt.x++;
                        display.setCursorLocation(pt);
                    }
                }
                else if (e.character == SWT.CR || e.character == ' ' || Character.getNumericValue(e.character) == -1) {
                    // Reached for ENTER, space, or any character whose Character.getNumericValue
                    // is -1, such as '.'. The pixel is read at the current pointer location in
                    // display coordinates.
                    Point pt= display.getCursorLocation();
                    RGB retColor = getColor(pt.x, pt.y);
                    close();
                    fireColorDropped(retColor);
                }
            }
        };
        newShell.addKeyListener(keyListener);
        newButton.addKeyListener(keyListener);
        // The invisible dummy button holds the focus, so it needs the key listener too for
        // keystrokes to reach the picker.
        newDummyButton.addKeyListener(keyListener);
        newShell.addShellListener(new ShellAdapter() {
            public void shellActivated(ShellEvent event) {

                // Load up the cursor
                if (cursor == null) {
                    // If loading the bitmap cursor fails with either error, cursor stays null and
                    // the hand cursor below is used.
                    try {
                        ImageData src= ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_source.bmp").getImageData(); //$NON-NLS-1$
                        ImageData mask= ImageDescriptorUtil.createImageDescriptor("full/dnd/pickerCursor_mask.bmp").getImageData(); //$NON-NLS-1$
                        // 0,16 selected for cursor 'hot spot'
                        cursor= new Cursor(newShell.getDisplay(), src, mask, 0, 16);
                    } 
                    catch (IllegalArgumentException err){
                    }
                    catch (SWTError err){
                    }
                    
                    if (cursor == null) {
                        cursor = new Cursor(newShell.getDisplay(), SWT.CURSOR_HAND);
                    }
                    // Dispose the cursor and the images only when the shell itself is disposed
                    newShell.addDisposeListener(new DisposeListener() {
                        public void widgetDisposed(DisposeEvent e) {
                            // Frees the shared cursor and this session's monitor snapshots once
                            // the shell goes away.
                            if (e.widget instanceof Shell) {
                                if (cursor != null && !cursor.isDisposed()) {
                                    cursor.dispose();
                                    cursor= null;
                                }
                                for (int i= 0; i < fullImages.length; i++)
                                    fullImages[i].dispose();
                            }
                        }
                    });
                }

                // Display the cursor and the picker button
                newShell.setCapture(true);
                // Capturing the mouse sends the pointer events to the shell while the picker
                // cursor is shown.
                newShell.setCursor(cursor);
                Rectangle rect= colorRefButton.getBounds();
                // Converts the reference button's origin to display coordinates; this matches the
                // shell's own coordinates because the shell covers the display.
                Point leftTop = colorRefButton.toDisplay(new Point(0,0));
                rect.x = leftTop.x;
                rect.y = leftTop.y;
                // This button is positioned over the existing button.
                newButton.setBounds(rect);

                rect= display.getBounds();

                // Setting the size to 0,0 and text does not apparently accomplish anything 
                // (cntd: perhaps the idea is to move the button off the display and make it invisible)
                newDummyButton.setBounds(0,0,0,0);
                newDummyButton.setText(""); //$NON-NLS-1$
                newDummyButton.setFocus();
                // Removes itself, so this setup runs only on the shell's first activation.
                newShell.removeShellListener(this);
            }
        });
        // Covering the whole display makes the shell's local mouse coordinates line up with the
        // display coordinates that getColor copies from.
        newShell.setBounds(newShell.getDisplay().getBounds());
        // Making the dummy button the default button keeps ENTER with it, where the key listener
        // handles it.
        newShell.setDefaultButton(newDummyButton);
        newShell.open();
    }
	
	/**
	 * Sets the reference button.
	 */
	public void setColorRefButton(Button button) {
		colorRefButton = button;
	}
	
    /** updates button image (dropper)  */
    protected void updateColorImage(Display display, RGB rgb) {
        // With a 39 x 15 swatch, the black outline covers x 0 to 38 and y 2 to 13, and the color
        // fill covers x 1 to 37 and y 3 to 12, just inside the outline.
        GC gc = new GC(fImage);
        if (rgb != null) {
            gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
            gc.fillRectangle(0,0, fExtent.x, fExtent.y);
            gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
            gc.drawRectangle(0,2, fExtent.x - 1, fExtent.y - 4);
            // Only one Color is kept at a time, and the previous one is freed before it is
            // replaced.
            if (fColor != null) {
            	fColor.dispose();
            }
            fColor = new Color(display, rgb);
            gc.setBackground(fColor);
            gc.fillRectangle(1,3, fExtent.x - 2,  fExtent.y - 5);
        }
        else {
            gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
            // A null rgb clears the swatch area to the widget background, leaving the top two rows
            // as they were.
            gc.fillRectangle(0,2, fExtent.x,  fExtent.y - 3);
        }
        gc.dispose();
        newButton.setImage(fImage);
        newButton.redraw();
    }

    /**
     * ActionListener when "dropper" selected
     */
    public void widgetSelected(SelectionEvent e) {
	    // Deferred through asyncExec, so the selection event finishes before run opens the modal
	    // shell on the UI thread.
	    display.asyncExec(this);
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public static boolean dropperAllowed() {
        // Always allows the dropper; there is no condition checked here.
        return true;
    }
}
