/*
 * Provides a clickable button whose face is an image drawn at runtime: the label split into text
 * pieces around its '&' mnemonic, followed by a small downward triangle. setText stores the label,
 * registers an accessibility name, and redraws the image; setEnabled redraws it too, giving a
 * greyed copy when disabled. Clicks on the inner Button go out as an EventObject to every
 * registered DropdownButtonEventListener. The composite owns the generated image and disposes it
 * when it is replaced or when the inner button is disposed.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.icu.util.StringTokenizer;

import java.util.EventObject;
import java.util.Vector;

import org.eclipse.jface.action.LegacyActionTools;
import org.eclipse.core.runtime.ListenerList;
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

public class DropdownButton extends Composite implements DropdownButtonEventProvider {
  /**
   * The only child control; the layout relies on it being children[0].
   */
  protected Button imageButton;
  
  /**
   * Implementation for the dropdown widget selection
   */
  SelectionListener selectListener = new SelectionAdapter() {
    // Turns clicks on the inner button into dropdown-button events for the registered listeners.
    public void widgetSelected(SelectionEvent e) {
      buttonSelected();
    }
  };
  
  /**
   * Registered listeners; ListenerList does not add the same listener twice.
   */
  private ListenerList listeners = new ListenerList();
  

  /**
   * Splits a label around its '&' marker into pieces drawn side by side; access[i] marks the piece
   * that is the mnemonic character.
   */
  class DisplayText {
    private static final String ACC_CHAR = "&"; //$NON-NLS-1$

    String[] text;
    boolean[] access; 
    int length=1;

    DisplayText(String buttonText) {
      text = new String[length];
      access = new boolean[length];
      text[0] = buttonText;
      access[0] = false;
      // Null or one-character labels stay as a single unmarked piece.
      if (buttonText == null || buttonText.length() <= 1) {
        return;
      }
      
      if (!buttonText.startsWith(ACC_CHAR)) {
        // pre-process the accelerator
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(buttonText, ACC_CHAR);
        while (st.hasMoreTokens())
          v.add(st.nextToken());
        // Only labels that split into exactly two tokens are processed, so "Browse", "ab&" or
        // "a&b&c" stay as one whole piece.
        if (v.size() != 2)
          return;

        // accelerator is the last character
        if (((String) v.get(1)).length() == 1) {
          // E.g. "Brows&e" gives ["Brows", "e"] with "e" marked.
          length = 2;
          text = new String[length];
          access = new boolean[length];
          text[0] = (String) v.get(0);
          text[1] = (String) v.get(1);
          access[0] = false;
          access[1] = true;
        }
        else {
          // E.g. "B&rowse" gives ["B", "r", "owse"] with "r" marked.
          length = 3;
          text = new String[length];
          access = new boolean[length];
          text[0] = (String) v.get(0);
          text[1] = ((String) v.get(1)).substring(0, 1);
          text[2] = ((String) v.get(1)).substring(1);
          access[0] = false;
          access[1] = true;
          access[2] = false;
        }
      }
      else { // deal with text starting with &
        // E.g. "&B" gives ["B"], marked.
        if (buttonText.length() == 2) { // just &X
          length = 1;
          text = new String[length];
          access = new boolean[length];
          text[0] = buttonText.substring(1);
          access[0] = true;
        }
        else { // extract second character only
          // E.g. "&Browse" gives ["B", "rowse"] with the first piece marked.
          length = 2;
          text = new String[length];
          access = new boolean[length];
          text[0] = buttonText.substring(1,2);
          text[1] = buttonText.substring(2);
          access[0] = true;
          access[1] = false;
        }
      }
    }
  }  

  /**
   * DropdownBrowseLayout is a simple layout class that places the image button
   * with a one pixel margin.
   */
  class DropdownBrowseLayout extends Layout {
    /**
     * The extent of the image.
     */
    Point iExtent;
    /**
     * The extent of the text.
     */
    Point tExtent;

    /**
     * Computes the size of the hybrid widget.
     */
    protected Point computeSize(Composite composite,
        int wHint, int hHint,
        boolean changed)
    {
      // Only the image button is measured; the composite adds a one-pixel margin on each side.
      Control[] children = composite.getChildren();

      if (changed || iExtent == null || tExtent == null) {
        iExtent = children[0].computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
      }

      int width = iExtent.x;
      int height = iExtent.y;

      // E.g. a 40x20 button gives a preferred size of 42x22.
      return new Point(width + 2, height + 2);
    }

    /**
     * Lays out the hybrid widget.
     */
    protected void layout(Composite composite,
        boolean changed)
    {
      Control[] children = composite.getChildren();

      if (changed || iExtent == null || tExtent == null)
        iExtent = children[0].computeSize(SWT.DEFAULT, SWT.DEFAULT, false);

      // Places the button inside the one-pixel margin at its preferred size.
      children[0].setBounds(1, 1, iExtent.x, iExtent.y);
    }
  }
  /**
   * AccessibleAdapterImpl
   */
  private class AccessibleAdapterImpl extends AccessibleAdapter {
    
    /*
     * @see org.eclipse.swt.accessibility.AccessibleListener#getName(org.eclipse.swt.accessibility.AccessibleEvent)
     */
    public void getName(AccessibleEvent e) {
      // The accessible name is the label with mnemonic markers removed.
      e.result = LegacyActionTools.removeMnemonics(accText);
    }
  }

  /**
   * Created by the first setText call, so it is added to the button only once.
   */
  private AccessibleListener accListener;
  private String accText;
  
  /**
   * Creates the dropdown button.
   * @param parent org.eclipse.swt.widgets.Composite
   * @param style int
   */
  public DropdownButton(Composite parent, int style) {
    super(parent, style);
    
    imageButton = new Button(this, SWT.NONE);
    imageButton.addDisposeListener( new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        DropdownButton.this.widgetDisposed(e);
      }
    });
    
    setLayout(new DropdownBrowseLayout());
    
    imageButton.addSelectionListener(selectListener);
  }
  
  public void addDropdownButtonEventListener(DropdownButtonEventListener listener) {
    listeners.add(listener);
  }
  
  /**
   * Send an "dropdown button selected" event.
   *
   * @see DropdownButtonEventListener
   */
  private void buttonSelected() {
    fireDropdownButtonSelectedEvent();
  }
  
  /**
   * Creates a new image for the dropdown button.
   */
  private Image createButtonImage(final Button button, String text) {
    // Measures each piece with a temporary GC; a piece's x offset is the sum of the earlier
    // pieces' widths, e.g. pieces 30 and 6 pixels wide start at x=0 and x=30.
    DisplayText displayText = new DisplayText(text);
    Point pos[] = new Point[displayText.length];

    final Display display = button.getDisplay();
    final Font font = button.getFont();
    GC gc = new GC(display);
    gc.setFont(font);
    // The width starts at one dot's width, and the dot's height is the minimum height.
    Point size = gc.textExtent(".");  // start with a dot size for height //$NON-NLS-1$
    pos[0] = new Point(0,0);
    for (int i=0; i<displayText.length; i++) {
      Point p = gc.textExtent(displayText.text[i]);
      size.x = size.x + p.x;
      size.y = Math.max(p.y, size.y);
      if (i < displayText.length-1)
        pos[i+1] = new Point(pos[i].x+p.x, pos[i].y);
    }

    // The 12 extra pixels hold the triangle drawn from width-10 to width-3, and a height of at
    // least 9 keeps it inside the image.
    size.x = size.x+12;
    size.y = size.y < 9 ? 9 : size.y;  // always make room for the triangle

    gc.dispose();
    
    Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
    Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    
    // Two-colour palette with the background as the transparent pixel, so only text and triangle
    // show on the button face.
    RGB[] colormap = new RGB[] { bg.getRGB(), fg.getRGB()};
    ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));
    imageData.transparentPixel = imageData.palette.getPixel(bg.getRGB());

    Image image = new Image(display, imageData);
      
    gc = new GC(image);
    gc.setFont(font);
    gc.setBackground(bg);
    gc.setForeground(fg);
    gc.fillRectangle(0, 0, size.x, size.y);
    
    for (int i=0; i<displayText.length; i++) {
      gc.drawText(displayText.text[i], pos[i].x, pos[i].y);
    }

    gc.setBackground(fg);
    // E.g. a 50x15 image gets vertices (40,8), (47,8) and (43,12): a 7-pixel top edge pointing
    // down.
    int[] triangle = {size.x-10, size.y-7, size.x-3, size.y-7, size.x-7, size.y-3 };
    gc.fillPolygon(triangle);

    gc.dispose();
    
    // When disabled, a greyed copy is returned and the colour image is disposed at once, so the
    // caller receives the only surviving image.
    if (!getEnabled()) {
      Image disabledImage = new Image(display, image, SWT.IMAGE_DISABLE);
      image.dispose();
      return disabledImage;
    }
    else {
      return image;
    }
  }
    
  /**
   * Send an "button selected" event.
   *
   * @see DropdownButtonEventListener
   */
  private void fireDropdownButtonSelectedEvent() {
    EventObject event = new EventObject(this);
    // Iterates over a snapshot array, so listeners added or removed during notification do not
    // change this loop.
    Object[] la = listeners.getListeners();

    for(int i=0; i<la.length; i++) {
        ((DropdownButtonEventListener)la[i]).dropdownButtonSelected(event);
    }
  }

  public void removeDropdownButtonEventListener(DropdownButtonEventListener listener) {
    listeners.remove(listener);
  }
  /**
   * @see Widget#setEnabled(boolean)
   */
  public void setEnabled(boolean enabled) {
    // The image depends on the enabled state, so it is rebuilt after each change.
    super.setEnabled(enabled);
    updateButtonImage();
  }
  /**
   * @see Button#setText(java.lang.String)
   */
  public void setText(String text) {
    if (accListener == null) {
      accListener = new AccessibleAdapterImpl();
      imageButton.getAccessible().addAccessibleListener(accListener);
    }
    accText = text;
    // The new image can change the preferred size, so the composite is laid out again.
    updateButtonImage();
    layout(true);
  }
  /**
   * Updates the button image.
   * 
   */
  private void updateButtonImage() {
    String text = accText;
    // With null or empty text nothing is drawn and the previous image stays.
    if (text != null && text.length() > 0) {
      Image img = imageButton.getImage();
      // Images are operating-system resources that garbage collection does not free, so the old
      // one is disposed before it is replaced.
      if (img != null)
        img.dispose();
      img = createButtonImage(imageButton, text);
      imageButton.setImage(img);
    }
  }
  
  /**
   * Disposes of the image.
   */
  void widgetDisposed(DisposeEvent e) {
    if (imageButton != null) {
      Image img = imageButton.getImage();
      // Detached from the button before disposal, so the button never holds a disposed image.
      imageButton.setImage(null);
      if (img != null)
        img.dispose();
    }
  }
}
