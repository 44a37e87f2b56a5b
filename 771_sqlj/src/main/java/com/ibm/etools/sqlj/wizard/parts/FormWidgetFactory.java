/*
 * Creates SWT widgets that share a background and foreground color taken from the display's list
 * colors. The constructor runs initialize, which reads system colors, stores three named Color
 * objects in a hashtable registry, and picks the border color from whether the background is pure
 * white. Each create method applies the stored colors to the new widget. dispose frees only the
 * registered colors and drops the registry, so getColor and registerColor must not be called
 * afterwards.
 */
package com.ibm.etools.sqlj.wizard.parts;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class FormWidgetFactory 
{
  public static final String copyright = "(c) Copyright Acme Works 2003."; //$NON-NLS-1$

  public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$

  public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$

  public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$

  private Hashtable colorRegistry = new Hashtable();

  private Color backgroundColor;

  private KeyListener deleteListener;

  private Color foregroundColor;

  private Display display;
  
  public static final int BORDER_STYLE = SWT.NULL; // SWT.NULL, SWT.BORDER

  private Color borderColor;

  public FormWidgetFactory()
  {
    // Display.getCurrent returns null off the UI thread, and initialize would then fail on
    // display.getSystemColor, so this constructor must run on the UI thread.
    this(Display.getCurrent());
  }

  public FormWidgetFactory(Display display)
  {
    super();
    this.display = display;
    // Colors must be set before any create method runs, otherwise widgets would get null colors.
    initialize();
  }

  public Button createButton(Composite parent, String text, int style)
  {
    // SWT.FLAT is always added to whatever style the caller passes.
    Button b = new Button(parent, style | SWT.FLAT);
    b.setBackground(backgroundColor);
    b.setForeground(foregroundColor);
    if (text != null)
    {
      b.setText(text);
    }
    return b;
  }

  public Composite createComposite(Composite parent)
  {
    return createComposite(parent, BORDER_STYLE);
  }

  public Composite createComposite(Composite parent, int style)
  {
    Composite c = new Composite(parent, style);
    c.setBackground(backgroundColor);
    // Make sure we deliver focus and stuff
    c.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        ((Control) e.widget).setFocus();
      }
    });

    // The composite reuses the parent's context menu; if the parent has none, null is set.
    Menu m = parent.getMenu();
    c.setMenu(m);

    return c;
  }

  public Label createLabel(Composite parent, String text)
  {
    return createLabel(parent, text, SWT.NONE);
  }

  public Label createLabel(Composite parent, String text, int style)
  {
    Label l = new Label(parent, style);
    if (text != null)
      l.setText(text);
    l.setBackground(backgroundColor);
    l.setForeground(foregroundColor);

    return l;
  }

  public Label createSeparator(Composite parent, int style)
  {
    // SEPARATOR is always added, and the line is drawn in the border color.
    Label label = new Label(parent, SWT.SEPARATOR | style);
    label.setBackground(backgroundColor);
    label.setForeground(borderColor);
    return label;
  }

  public Table createTable(Composite parent, int style)
  {
    Table table = new Table(parent, style);
    table.setBackground(backgroundColor);
    table.setForeground(foregroundColor);
    return table;
  }

  public Text createText(Composite parent, String initialValue)
  {
    // BORDER_STYLE is SWT.NULL (0), so this default adds no border and gives a single-line field.
    return createText(parent, initialValue, SWT.SINGLE | BORDER_STYLE);
  }

  public Text createText(Composite parent, String initialValue, int style)
  {
    Text t = new Text(parent, style);
    if (initialValue != null)
      t.setText(initialValue);
    t.setBackground(backgroundColor);
    t.setForeground(foregroundColor);

    return t;
  }

  public void dispose()
  {
    // System colors are not in the registry, because they belong to the display and are not
    // disposed here.
    Enumeration e = colorRegistry.elements();
    while (e.hasMoreElements())
    {
      Color c = (Color) e.nextElement();
      c.dispose();
    }
    colorRegistry = null;
  }

  public Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public Color getBorderColor()
  {
    return borderColor;
  }

  /**
   * Returns null for a name that was never registered.
   */
  public Color getColor(String color)
  {
    return (Color) colorRegistry.get(color);
  }

  private void initialize()
  {
    backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
    // Each registration creates a new Color that only dispose releases.
    registerColor(COLOR_BORDER, 195, 191, 179);
    registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
    registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);

    // When the background is pure white, the registered border color is used; otherwise the system
    // widget background is used.
    if (isWhiteBackground())
    {
      borderColor = getColor(COLOR_BORDER);
    }
    else
    {
      borderColor = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    }
    foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
  }

  public boolean isWhiteBackground()
  {
    // All three channels must be exactly 255, so (255, 255, 254) counts as not white.
    if (backgroundColor.getRed() == 255 && backgroundColor.getGreen() == 255 && backgroundColor.getBlue() == 255)
      return true;

    return false;
  }

  /**
   * Reusing a name replaces the map entry, so the earlier Color leaves the registry and dispose no
   * longer reaches it.
   */
  public Color registerColor(String name, int r, int g, int b)
  {
    Color c = new Color(display, r, g, b);
    colorRegistry.put(name, c);
    return c;
  }

  /**
   * Affects only widgets created afterwards, and borderColor is not recomputed.
   */
  public void setBackgroundColor(Color c)
  {
    backgroundColor = c;
  }
}
