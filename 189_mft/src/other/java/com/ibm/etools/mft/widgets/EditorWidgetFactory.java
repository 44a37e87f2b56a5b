/*
 * Creates SWT controls with a shared look: each create method builds a control on the given parent
 * and applies the factory's colors, using the client-area color for lists, tables and text and the
 * background color for the rest. The constructor runs initialize, which fills a registry of named
 * colors and builds two bold fonts from the JFace banner font, so every create method can rely on
 * those fields. dispose frees the registered colors and both fonts, after which the factory can no
 * longer be used. paintBordersFor attaches one shared painter that draws frames around some
 * children whenever the parent composite repaints.
 */
package com.ibm.etools.mft.widgets;

import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.editor.udp.AttributePropertiesComposite;
import com.ibm.etools.mft.flow.editor.udp.MFTPropertyEditorPart;
import com.ibm.etools.mft.flow.editor.udp.NodePropertiesComposite;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.promotion.PropertySpec;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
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
 * The <code>EditorWidgetFactory</code> can be used by editors to create SWT widgets with
 * such attributes as background and foreground colours which are consistent to the look 
 * and feel of the MFT editor.
 *    
 */
public class EditorWidgetFactory {
  
  public static final String copyright = 
	"Licensed Material - Property of Example Corp "
	+ "5724-E11, 5724-E26 "
	+ "(c)Copyright Example Corp 2002, 2006" +
    " - All Rights Reserved." + 
     " US Government Users Restricted Rights -"
   + " Use,duplication or disclosure restricted" +
    " by GSA ADP Schedule Contract with Example Corp.";
    
  public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
  public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
  public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$

  public static final int BORDER_STYLE = SWT.BORDER;
    
  /**
   * Maps names to colors created by registerColor; dispose frees every value, so the factory owns
   * these colors, while the system colors held in the other fields are never put here.
   */
  private Hashtable colorRegistry = new Hashtable();
  private Color backgroundColor;
  private Color clientAreaColor;
  private Color foregroundColor;
  private Display display;
  private Font ourTitleFont;
  private Font ourSectionFont;
  private Color borderColor;
    
  /**
   * Created lazily on the first paintBordersFor call and then reused for every composite passed
   * in.
   */
  private BorderPainter borderPainter = null;
      
  /**
   * Display.getCurrent() returns null off a UI thread, and initialize then fails at
   * getSystemColor, so this constructor must run on the display's UI thread.
   */
  public EditorWidgetFactory() {
    this(Display.getCurrent());
  }

  public EditorWidgetFactory(Display display) {
    this.display = display;
    // Must run before any create method, since those read the color and font fields it sets.
    initialize();
  }

  public Button createButton(Composite parent, String text, int style) {
    // SWT.FLAT is ORed into whatever style the caller passes, so every button from this method is
    // flat.
    Button button = new Button(parent, style | SWT.FLAT);
    button.setBackground(backgroundColor);
    button.setForeground(foregroundColor);
    if (text != null)
      button.setText(text);
    return button;
  }
    
  public CCombo createCombo(Composite parent, int style) {
    CCombo combo = new CCombo(parent, style);
    combo.setBackground(backgroundColor);
    combo.setForeground(foregroundColor);
    return combo;
  }
    
  public Composite createComposite(Composite parent) {
    return createComposite(parent, SWT.NONE);
  }
    
  public Composite createComposite(Composite parent, int style) {
    Composite c = new Composite(parent, style);
    c.setBackground(backgroundColor);
    c.addMouseListener(new MouseAdapter() {});
    return c;
  }
    
  public Composite createCompositeSeparator(Composite parent) {
    Composite sep = new Composite(parent, SWT.NONE);
    // The separator is an empty composite whose only visible trait is this registered color, so
    // its size comes from the parent's layout.
    sep.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
    return sep;
  }
    
  public Group createGroup(Composite parent, String text) {
    Group group = new Group(parent, SWT.NONE);
    
    group.setBackground(backgroundColor);
    if (text != null)
      group.setText(text);
    
    // add an empty mouse listener
    group.addMouseListener(new MouseAdapter() {});
    
    return group;
  }
    
  public Label createHeadingLabel(Composite parent, String text, Color headerRGB) {
    return createHeadingLabel(parent, text, headerRGB, SWT.NONE);
  }
    
  public Label createHeadingLabel(Composite parent, String text, Color headerRGB, int swtStyle) {
    Label label = new Label(parent, swtStyle);
    if (text != null)
      label.setText(text);

    label.setBackground(backgroundColor);
    label.setForeground(foregroundColor);
    
    // The banner font comes from the shared JFace registry, so it is not one of the two fonts this
    // factory creates or disposes.
    label.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
    
    return label;
  }
    
  public Button createImageButton(Composite parent, String text, Image image, int style) {
    Button button = new Button(parent, style | SWT.FLAT);
    button.setBackground(backgroundColor);
    button.setForeground(foregroundColor);
    // The text goes to the tooltip, not the button face, so an image button shows only its image.
    if (image != null)
      button.setImage(image);
    if (text != null)
      button.setToolTipText(text);
    return button;
  }
    
  public Label createLabel(Composite parent, String text) {
    return createLabel(parent, text, SWT.NONE);
  }
    
  public Label createLabel(Composite parent, String text, int swtStyle) {
    Label label = new Label(parent, swtStyle);
    if (text != null)
      label.setText(text);
    label.setBackground(backgroundColor);
    label.setForeground(foregroundColor);
    return label;
  }
    
  public List createList(Composite parent) {
    // With no style given, lists and tables get SWT.BORDER.
    return createList(parent, BORDER_STYLE);
  }
    
  public List createList(Composite parent, int swtStyle) {
    List list = new List(parent, swtStyle);
    // With the colors set in initialize, the client-area color is the same object as the
    // background color.
    list.setBackground(clientAreaColor);
    list.setForeground(foregroundColor);
    return list;
  }
    
  public Table createTable(Composite parent) {
    return createTable(parent, BORDER_STYLE);
  }
    
  public Table createTable(Composite parent, int swtStyle) {
    Table table = new Table(parent, swtStyle);
    table.setBackground(clientAreaColor);
    table.setForeground(foregroundColor);
    return table;
  }
    
  public Text createText(Composite parent, String text) {
    return createText(parent, text, SWT.SINGLE);
  }
    
  public Text createText(Composite parent, String text, int swtStyle) {
    Text textWidget = new Text(parent, swtStyle);
    if (text != null)
      textWidget.setText(text);
    textWidget.setBackground(clientAreaColor);
    textWidget.setForeground(foregroundColor);
    return textWidget;
  }

  public StyledText createStyledText(Composite parent, String text) {
    return createStyledText(parent, text, SWT.SINGLE);
  }
    
  public StyledText createStyledText(Composite parent, String text, int swtStyle) {
    StyledText textWidget = new StyledText(parent, swtStyle);
    if (text != null)
      textWidget.setText(text);
    textWidget.setBackground(clientAreaColor);
    textWidget.setForeground(foregroundColor);
    return textWidget;
  }
    
  public Label createTitleLabel(Composite parent, String text) {
    // Unlike createLabel, the text goes to setText without a null check, and SWT rejects a null
    // string there, so callers must pass non-null text.
    Label l = new Label(parent, SWT.WRAP);
    l.setFont(getTitleFont());
    l.setText(text);
    l.setBackground(backgroundColor);
    l.setForeground(foregroundColor);
    return l;
  }

  public Label createSectionLabel(Composite parent, String text) {
    Label l = new Label(parent, SWT.WRAP);
    l.setFont(getSectionFont());
    l.setText(text);
    l.setBackground(backgroundColor);
    l.setForeground(foregroundColor);
    return l;
  }
    
  public AttributePropertiesComposite createAttributePropertiesComposite(Composite parent, PropertySpec n, MFTGraphicalEditorPart editor, MFTPropertyEditorPart composite) {
    // Passes this factory to the new composite, so the colors it uses come from this factory and
    // stop working once dispose runs.
    AttributePropertiesComposite c = new AttributePropertiesComposite(parent, SWT.NONE, n, this, editor, composite);
    
    c.setBackground(getBackgroundColor());
    return c;
  }
    
  public NodePropertiesComposite createNodePropertiesComposite(MFTGraphicalEditorPart editor, Composite parent, NodeSpec n) {
    NodePropertiesComposite c = new NodePropertiesComposite(editor, parent, SWT.NONE, n, this);
    
    c.setBackground(getBackgroundColor());
    return c;
  }
    
  /**
   * Frees every color in the registry, including ones callers added through registerColor, so
   * colors obtained from getColor must not be used afterwards.
   */
  public void dispose() {
    // dispose colours
    Enumeration e = colorRegistry.elements();
    while (e.hasMoreElements()) {
      Color c = (Color) e.nextElement();
      c.dispose();
    }
    
    // dispose fonts
    ourTitleFont.dispose();
    ourSectionFont.dispose();
    
    // With the registry null, later calls to getColor or registerColor, or a second dispose, throw
    // NullPointerException.
    colorRegistry = null;
  }
    
	/**
	 * Get the background color
	 */
  public Color getBackgroundColor() {
    return backgroundColor;
  }
    
	/**
	 * Get the border color
	 */
  public Color getBorderColor() {
    return borderColor;
  }
    
	/**
	 * Get the background color for ATs and CTs
	 */
  public Color getClientAreaColor() {
    return clientAreaColor;
  }
    
	/**
	 * Get a registered color by name
	 * 
	 * @param name
	 *          the name of the color
	 * @return Color
	 */
  public Color getColor(String name) {
    return (Color) colorRegistry.get(name);
  }
    
	/**
	 * Get the foreground color
	 */
  public Color getForegroundColor() {
    return foregroundColor;
  }

  public Font getTitleFont() {
	return ourTitleFont;
  }

  public Font getSectionFont() {
	return ourSectionFont;
  }

  private void initialize() {
    // register default colors
    clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
    
    // Three named RGB colors; only the border and separator colors are read elsewhere in this
    // class.
    registerColor(COLOR_BORDER, 195, 191, 179);
    registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
    registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
    
    backgroundColor = clientAreaColor;
    borderColor = getColor(COLOR_BORDER);
    // System colors belong to the display and are not disposed by this factory.
    foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
    
    // Only the face name of the first FontData is used; size and style are set below.
    FontData[] bannerFontData = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
    
    // If the banner face were named Sans, this gives Sans 12 pt bold for titles and, on the next
    // line, Sans 8 pt bold for section labels.
    ourTitleFont = new Font(display, bannerFontData[0].getName(), 12, SWT.BOLD);
    ourSectionFont = new Font(display, bannerFontData[0].getName(), 8, SWT.BOLD);

  }
  
  public void paintBordersFor(Composite c) {
    if (borderPainter == null) {
      borderPainter = new BorderPainter();
    }
    // Frames are drawn on the composite's own surface just outside each child's bounds, so
    // children need at least two pixels of space around them for the frame to show.
    c.addPaintListener(borderPainter);
  }
     
	/**
	 * Register a new color.
	 * 
	 * @return the registered color
	 */
  public Color registerColor(String name, int red, int green, int blue) {
    // Each call makes a new Color; registering a name again replaces the map entry, and only
    // colors still in the map are freed by dispose.
    Color color = new Color(display, red, green, blue);
    colorRegistry.put(name, color);
    
    return color;
  }
     
	/**
	 * Set composite background color to match editor
	 */
  public void setChildrenBackgroundColor(Control c) {
    // recurse 
    if ((c instanceof Composite) || (c instanceof Group)) {
      Composite compos = (Composite) c;
      Control[] children = compos.getChildren();
      for (int i = 0; i < children.length; i++) {
        children[i].setBackground(backgroundColor);
        // Recursion goes depth-first, reaching nested composites at any depth.
        setChildrenBackgroundColor(children[i]);
      }
    }
  }
    
   /**
    * The <code>BorderPainter</code> paints borders around the text, combo,
    * list, tree and table children of a composite.
    */
   class BorderPainter implements PaintListener {
    
    public static final String copyright = 
	"Licensed Material - Property of Example Corp "
	+ "5724-E11, 5724-E26 "
	+ "(c)Copyright Example Corp 2002, 2006" +
      " - All Rights Reserved." + 
       " US Government Users Restricted Rights -"
     + " Use,duplication or disclosure restricted" +
      " by GSA ADP Schedule Contract with Example Corp.";
      
     /* (non-Javadoc)
      * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
      */
     public void paintControl(PaintEvent pe) {
       // The widget is the composite passed to paintBordersFor, since the listener is only added
       // there.
       Composite c = (Composite) pe.widget;
       Control[] children = c.getChildren();
       for (int i = 0; i < children.length; i++) {
         Control child = children[i];
         // Text-like children get two frames; for a child at (10,10) sized 100x20, the inner frame
         // covers x 9 to 110, one pixel outside the child, in the child's own background, and the
         // outer frame covers x 8 to 111 in the foreground color.
         if ((child instanceof Text)||(child instanceof StyledText)||(child instanceof CCombo)) {
           Rectangle bounds = child.getBounds();
           GC gc = pe.gc;
           gc.setForeground(child.getBackground());
           gc.drawRectangle(bounds.x - 1, bounds.y - 1, bounds.width + 1, bounds.height + 1);
           gc.setForeground(foregroundColor);
           gc.drawRectangle(bounds.x - 2, bounds.y - 2, bounds.width + 3, bounds.height + 3);
         } else if ((child instanceof List)||(child instanceof Tree)||(child instanceof Table)) {
           Rectangle bounds = child.getBounds();
           GC gc = pe.gc;
           gc.setForeground(borderColor);
           gc.drawRectangle(bounds.x - 1, bounds.y - 1, bounds.width + 2, bounds.height + 2);
         }
       }
     } 
   }
}
