package com.ibm.etools.webservice.discovery.ui.util;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * This is a utility class that provides the same functionality as a
 * Hyperlink widget by subclassing StyledText.
 */

public abstract class HyperlinkStyledText extends StyledText {
  protected Cursor       handCursor_;
  protected Cursor       busyCursor_;
  /**
   * Set once the mouse moves while button 1 is held, so that the next mouseUp ends the drag
   * instead of launching the link.
   */
  protected boolean      dragEvent_;
  protected boolean      mouseDown_;
  
  public HyperlinkStyledText(Composite parent) {
    super(parent, SWT.READ_ONLY | SWT.MULTI);
    Display display = getShell().getDisplay();
    
    // These cursors belong to this widget and are released in dispose.
    handCursor_     = new Cursor(display, SWT.CURSOR_HAND);   
    busyCursor_     = new Cursor(display, SWT.CURSOR_WAIT);
    dragEvent_      = false;
    mouseDown_      = false;

    // Make the text read-only and remove the caret.
    setEditable(false);
    // Removing the caret together with setEditable(false) keeps the text looking like a link
    // instead of an input field.
    setCaret(null);
    
    setForeground(JFaceColors.getHyperlinkText(display));
    setBackground(parent.getBackground());
    addListeners();
    getAccessible().addAccessibleListener(new AccessibleAdapter() {
    	public void getDescription(AccessibleEvent e) {
    	  e.result = DiscoveryUIMessages.A_LINK;
    	}

    	public void getName(AccessibleEvent e) {
   	    // The accessible name is the link text itself; the description marks it as a link.
   	    e.result = getText();
    	}
    });
  }
  
  public void dispose() {
    // Each cursor is disposed only if it exists and is not yet disposed, so calling dispose twice
    // is harmless.
    if (handCursor_ != null   &&   !handCursor_.isDisposed()) handCursor_.dispose();
    if (busyCursor_ != null   &&   !busyCursor_.isDisposed()) busyCursor_.dispose();
    super.dispose();
  }
  
  /**
   * Attach mouse, focus, key and paint listeners that change
   * the cursor and allow the hyper link to be traversed.
   */
  private void addListeners() {
    // Launch the hyper link when the mouse is released, unless the user was dragging.
    addMouseListener(new MouseAdapter() {
      public void mouseDown(MouseEvent event) {
        // Presses of other buttons are ignored, but mouseUp runs for any button, so a right-click
        // release still launches.
        if (event.button != 1) return;
        mouseDown_ = true;
      }
      public void mouseUp(MouseEvent event) {
        mouseDown_ = false;
        if (dragEvent_) {
          dragEvent_ = false;
          setCursor(handCursor_);
        }
        else {
          // Launch the hyperlink.
          setCursor(busyCursor_);
          launch();
          // The cursor is reset only after launch returns, so the wait cursor shows while launch
          // runs on the UI thread.
          setCursor(null);
        }
      }
    });

    // While the mouse is over the text, show the hand cursor; while dragging, show the default cursor.
    addMouseMoveListener(new MouseMoveListener(){
      public void mouseMove(MouseEvent event) {
        if (mouseDown_ ) {
          if (!dragEvent_) {
            // The cursor is reset only on the first move of a drag; later moves just keep
            // dragEvent_ set.
            setCursor(null);
          }
          dragEvent_ = true;
          return;
        }
        int offset = -1;
        try {
          // getOffsetAtLocation throws when the point is not over a character; the exception is
          // swallowed, offset stays -1, and the default cursor is shown.
          offset = getOffsetAtLocation(new Point (event.x, event.y));
        } catch (IllegalArgumentException e) {}
        
        if (offset == -1)
          setCursor(null);
        else
          setCursor(handCursor_);
      }

    });

    // Select the whole text on focus; when focus is lost, move the cursor to the end.
    addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
        selectAll();
      }
      public void focusLost(FocusEvent e) {
        // Placing the caret at the character count clears the selection made in focusGained.
        setSelection(getCharCount());
      }
    });
    
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent keyEvent) {
        // Space or Enter launches the link, which lets keyboard users activate it.
        if(keyEvent.character == ' ' || keyEvent.character == '\r') {
          setCursor(busyCursor_);
          launch();
          setCursor(null);
        }
      }
    });    

    // Draw an underline beneath the text so that it is recognizable as a link.
    addPaintListener(new PaintListener() {
      public void paintControl(PaintEvent e) {
        GC gc = e.gc;
        Rectangle bounds = getBounds ();
        // The line is drawn in widget coordinates, yet the offset starts from the bounds y in the
        // parent, and GTK and Motif push it lower still.
        int y = bounds.y + 2;
        if (WebServiceDiscoveryUIPlugin.isGTK) y += 3; else
        if (WebServiceDiscoveryUIPlugin.isMotif) y += 2;
        // The text area has focus.  Draw the underline in a different color.
        if (isFocusControl() && !WebServiceDiscoveryUIPlugin.isGTK) {
          // Under focus, and never on GTK, the line uses the list background color, which makes it
          // fade out.
          gc.setForeground (Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
        }
        gc.drawLine (0, y, bounds.width, y);
      }
    });
  }
  
	protected abstract void launch();
}
