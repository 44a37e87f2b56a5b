package com.ibm.etools.mft.admin.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * The factory responsible for instantiating all widgets used by the 
 * editors.
 */
public class EditorWidgetFactory
{
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
    "(c)Copyright IBM Corp. 2002, 2006 - "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use,duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with IBM Corp.";

  public static final String DEFAULT_HEADER_COLOR = "__default__header__";
  public static final String COLOR_BORDER = "__border";
  public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep";
  public static final int BORDER_STYLE = SWT.BORDER;

  // Registry to hold colors used
  // by the widget factory.
  private Hashtable colorRegistry = new Hashtable();

  // Control background and foreground colors
  // Client area color
  private Color backgroundColor;
  private Color clientAreaColor;
  private Color foregroundColor;
  
  private Display display;
  
  // Title label fonts
  private Font titleFont;
  private Font sectionFont;
  
  // Border colour
  private Color borderColor;

  private BorderPainter borderPainter = null;

  /**
   * Create a widget factory using the <code>Display.getCurrent()</code>
   * display.
   * Colors and fonts allocated by this factory are removed when 
   * this factory's <code>dispose()</code> method is invoked.
   */
  public EditorWidgetFactory()
  {
    this(Display.getCurrent());
  }

  /**
   * The display must be non-null, as initialize allocates colors and fonts on it.
   */
  public EditorWidgetFactory(Display display)
  {
    this.display = display;
    initialize();
  }
  
  /**
   * Create a flat Button. A <code>null</code> text value leaves
   * the button's text unset.
   */
  public Button createButton(
    Composite parent,
    String    text,
    int       style)
  {
    Button button = new Button(parent, style | SWT.FLAT);

    button.setBackground(backgroundColor);
    button.setForeground(foregroundColor);

    if (text != null)
    {
      button.setText(text);
    }

    return button;
  }
  
  public CCombo createCombo(Composite parent, int style)
  {
    CCombo combo = new CCombo(parent, style);
    combo.setBackground(backgroundColor);
    combo.setForeground(foregroundColor);
    return combo;
  }
  
  public Composite createComposite(Composite parent)
  {
    return createComposite(parent, SWT.NONE);
  }
  
  public Composite createComposite(Composite parent, int style)
  {

    Composite composite = new Composite(parent, style);

    composite.setBackground(backgroundColor);

    // Clicking the composite gives it keyboard focus.
    MouseAdapter ma = new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        ((Control)e.widget).setFocus();
      }
    };

    composite.addMouseListener(ma);

    return composite;
  }  
  /**
   * Returns the composite separator.
   * It is a special composite that has its background
   * color different than the 'normal' composite background color.
   */
  public Composite createCompositeSeparator(Composite parent)
  {

    Composite composite = new Composite(parent, SWT.NONE);

    composite.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));

    return composite;
  }
  
  public Group createGroup(
  Composite parent, 
  String text)
  {

    Group group = new Group(parent, SWT.NONE);

    group.setBackground(backgroundColor);

    if (text != null)
      group.setText(text);

    MouseAdapter ma = new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        ((Control)e.widget).setFocus();
      }
    };

    group.addMouseListener(ma);
 
    return group;
  }
  
  /**
   * Creates a new label designed to be a heading.
   * @param parent
   * @param text
   * @param backgroundColor
   * @return Label
   */
  public Label createHeadingLabel(Composite parent, String text, Color backgroundColor)
  {
    return createHeadingLabel(parent, text, backgroundColor, SWT.NULL);
  }

  /**
   * Creates a new label designed to be a heading.
   * @param parent
   * @param text
   * @param backgroundColor
   * @return Label
   */
  public Label createHeadingLabel(
    Composite parent,
    String    text,
    Color     backgroundColor,
    int       style)
  {
    Label label;

    label = new Label(parent, style);

    if (text != null)
    {
      label.setText(text);
    }

    // The label background uses the factory colour, not the backgroundColor argument, which is
    // ignored.
    label.setBackground(this.backgroundColor);
    label.setForeground(foregroundColor);
    
    // The banner font comes from the shared JFace registry and is not disposed by this factory.
    Font font = JFaceResources.getFontRegistry().get(org.eclipse.jface.resource.JFaceResources.BANNER_FONT);
    label.setFont(font);
    return label;
  }
  
  /**
   * Create a flat Button showing an image. A <code>null</code> text value
   * leaves the button's tooltip unset.
   */
  public Button createImageButton(
    Composite parent,
    String    text,
    Image     image,
    int       style)
  {
    Button button = new Button(parent, style | SWT.FLAT);

    button.setBackground(backgroundColor);
    button.setForeground(foregroundColor);

    if (image != null)
    {
      button.setImage(image);
    }

    if (text != null)
    {
      button.setToolTipText(text);
    }

    return button;
  }  
  /**
   * Create a Label.
   */
  public Label createLabel(Composite parent, String text)
  {
    return createLabel(parent, text, SWT.NULL);
  }

  /**
   * Create a Label. A <code>null</code> text value will
   * result in an empty string set as the label's text.
   */
  public Label createLabel(Composite parent, String text, int style)
  {
    Label label;

    label = new Label(parent, style);

    if (text != null)
    {
      label.setText(text);
    }

    label.setBackground(backgroundColor);
    label.setForeground(foregroundColor);

    return label;
  }
  
  /**
   * Create a List widget.
   */
  public List createList(Composite parent)
  {
    return createList(parent, BORDER_STYLE);
  }
  
  /**
   * Create a List widget.
   */
  public List createList(Composite parent, int style)
  {

    List list = new List(parent, style);

    list.setBackground(clientAreaColor);
    list.setForeground(foregroundColor);

    return list;
  } 
  
  /**
   * Create a Table widget.
   */
  public Table createTable(Composite parent)
  {

    return createTable(
      parent,
      BORDER_STYLE);

  }

    /**
     * Create a Table widget.
     */
    public Table createTable(Composite parent, int style)
    {

      Table table = new Table(parent, style);

      table.setBackground(clientAreaColor);
      table.setForeground(foregroundColor);

      return table;
    }
  
  /**
   * Create a Text widget. A <code>null</code> initialValue will
   * result in an empty string set as the textbox's initial value.
   * Initial style applied is <code>SWT.SINGLE</code>.
   */
  public Text createText(Composite parent, String initialValue)
  {

    return createText(parent, initialValue, SWT.SINGLE);

  }

  /**
   * Create a Text widget. A <code>null</code> initialValue will
   * result in an empty string set as the textbox's initial value.
   */
  public Text createText(Composite parent, String initialValue, int style)
  {
    Text textControl = new Text(parent, style);

    if (initialValue != null)
    {
      textControl.setText(initialValue);
    }

    textControl.setBackground(clientAreaColor);
    textControl.setForeground(foregroundColor);

    return textControl;
  }
  
  /**
   * Create a StyledText widget. A <code>null</code> initialValue will
   * result in an empty string set as the textbox's initial value.
   * Initial style applied is <code>SWT.SINGLE</code>.
   */
  public StyledText createStyledText(Composite parent, String initialValue)
  {

    return createStyledText(parent, initialValue, SWT.SINGLE);

  }

  /**
   * Create a StyledText widget. A <code>null</code> initialValue will
   * result in an empty string set as the textbox's initial value.
   */
  public StyledText createStyledText(
    Composite parent,
    String    initialValue,
    int       style)
  {

    StyledText styledText = new StyledText(parent, style);

    if (initialValue != null)
    {
      styledText.setText(initialValue);
    }

    styledText.setBackground(clientAreaColor);
    styledText.setForeground(foregroundColor);

    return styledText;

  }
  
  /**
   * Create a title label.
   */
  public Label createTitleLabel(Composite parent, String text)
  {

    Label label = new Label(parent, SWT.WRAP);

    label.setFont(getTitleFont());
    label.setText(text);

    label.setBackground(backgroundColor);
    label.setForeground(foregroundColor);

    return label;
  }
  
  /**
   * Create a title section label.
   */
  public Label createSectionLabel(Composite parent, String text)
  {
    Label label = new Label(parent, SWT.WRAP);
    label.setFont(getSectionFont());
    label.setText(text);
    label.setBackground(backgroundColor);
    label.setForeground(foregroundColor);
    return label;
  }
  
  /**
   * Dispose all colors, and the title and section fonts.
   */
  public void dispose()
  {

    // Dispose all colors.
    Enumeration colors = colorRegistry.elements();

    while (colors.hasMoreElements())
    {
      ((Color)colors.nextElement()).dispose();
    }

    // titleFont and sectionFont were created by this factory, so they must be released here.
    titleFont.dispose();
    
    sectionFont.dispose();
    
    colorRegistry = null;
  }  
  /**
   * Return the background color used to paint the control backgrounds.
   */
  public Color getBackgroundColor()
  {

    return backgroundColor;
  }
  /**
   * Return the border color.
   */
  public Color getBorderColor()
  {

    return borderColor;
  }
  
  /**
   * Return the background color used to paint the list and text 
   * background.
   */
  public Color getClientAreaColor()
  {

    return clientAreaColor;
  }  
  /**
   * Return the <code>Color</code> with regitration key = key.
   */
  public Color getColor(String key)
  {

    return (Color)colorRegistry.get(key);
  } 
  /**
   * Returns the foreground color used to paint the controls.
   */
  public Color getForegroundColor()
  {

    return foregroundColor;
  }  
  /**
   * Return the title label font
   */
  public Font getTitleFont()
  {

    return titleFont;
  }
  
  public Font getSectionFont()
  {
    return sectionFont;
  }
    /**
     * Initialize color and fonts registry.
     * The java color registry is initialized with <i>SWT colors</i>:
     * <ul>
     * <li>getClientAreaColor() = SWT.COLOR_LIST_BACKGROUND</li>
     * <li>getForegroundColor() = SWT.COLOR_LIST_FOREGROUND</li>
     * </ul>
     */
    private void initialize()
    {

      // Initialize java colors.
      clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);

      // Registered colours are allocated on the display and are released by dispose.
      registerColor(COLOR_BORDER, 195, 191, 179);

      registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
      
      registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
      
      // Controls and the client area share the list background system colour.
      backgroundColor = clientAreaColor;

      borderColor = getColor(COLOR_BORDER);

      foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
      
      FontData[] bannerData = JFaceResources.getFontRegistry().get(org.eclipse.jface.resource.JFaceResources.BANNER_FONT).getFontData();
      // Title and section fonts reuse the banner font's face name at 12 and 8 points, bold.
      titleFont = new Font(display, bannerData[0].getName(), 12, SWT.BOLD);
      sectionFont = new Font(display, bannerData[0].getName(), 8, SWT.BOLD);
      
    }
    /**
     * Paint the controls in a form with etched borders.
     * If a border painter has not been created, it is created in this
     * method.
     */
    public void paintBordersFor(Composite parent)
    {

      // parent must be a composite that contains edit controls
      if (borderPainter == null)
      {
        borderPainter = new BorderPainter();
      }

      parent.addPaintListener(borderPainter);
    }
    /**
     * Register a color with the factory.
     * As an example, the old hex-defined color #F7F7F7 can be registered in
     * SWT with: registerColor("ADK_F7F7F7", 0xF7, 0xF7, 0xF7);
     */
    public Color registerColor(String key, int r, int g, int b)
    {

      Color color = new Color(display, r, g, b);

      colorRegistry.put(key, color);

      return color;
    }
    /**
     * Explicitly set the background color of tree children controls to the background color
     * of the specified root.
     * 
     */
    public void setChildrenBackgroundColor(Control root)
    {

      // Recurses through the whole control tree below root, painting every descendant with the
      // factory background.
      if (root instanceof Composite || root instanceof Group)
      {
        Control[] children = ((Composite)root).getChildren();

        for (int i = 0; i < children.length; i++)
        {
          children[i].setBackground(backgroundColor);
          setChildrenBackgroundColor(children[i]);
        }
      }
    }
    
    /**
     * Border painter draws etched borders around controls in a parent
     * composite.
     */
    class BorderPainter implements PaintListener
    {

      public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
          + "(c)Copyright IBM Corp. 2002, 2006 - "
          + "All Rights Reserved. "
          + "US Government Users Restricted Rights - "
          + "Use,duplication or disclosure restricted by GSA ADP "
          + "Schedule Contract with IBM Corp.";

      /**
       * @see PaintListener#paintControl(PaintEvent)
       */
      public void paintControl(PaintEvent event)
      {

        Composite composite = (Composite)event.widget;

        Control [] children = composite.getChildren();

        Control child;
        for (int i = 0; i < children.length; i++)
        {
          child = children[i];

          // Text-like controls get two rectangles: an inner one in the child's own background,
          // then an outer one in the foreground colour, giving a one-pixel gap and a border line.
          if (child instanceof Text
               || child instanceof StyledText
                 || child instanceof CCombo)
          {
            Rectangle bounds = child.getBounds();
            GC gc = event.gc;

            gc.setForeground(child.getBackground());
            // The rectangle starts one pixel outside the control's bounds and is one pixel wider
            // and taller than it, so it is drawn on the parent just outside the control.
            gc.drawRectangle(
              bounds.x - 1,
              bounds.y - 1,
              bounds.width + 1,
              bounds.height + 1);

            gc.setForeground(foregroundColor);
            gc.drawRectangle(
              bounds.x - 2,
              bounds.y - 2,
              bounds.width + 3,
              bounds.height + 3);
          }
          else if (
              child instanceof List
              || child instanceof Tree 
              || child instanceof Table)
          {
            Rectangle bounds = child.getBounds();
            GC gc = event.gc;

            gc.setForeground(borderColor);
            gc.drawRectangle(
              bounds.x - 1,
              bounds.y - 1,
              bounds.width + 2,
              bounds.height + 2);
          }
        }
      }
    }
}
