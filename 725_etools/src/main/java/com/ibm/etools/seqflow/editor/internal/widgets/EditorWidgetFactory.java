/*
 * Builds SWT widgets that share one flat look by giving each new control the factory's background,
 * client-area or foreground color. The constructor runs initialize, which reads the system list
 * colors, registers three RGB colors in a name-keyed table and makes bold title and section fonts
 * from the JFace banner font's face. paintBordersFor attaches one shared paint listener that draws
 * rectangles around text-like and list-like children of a composite. dispose releases the
 * registered colors and both fonts. After it, getColor throws because the table is null, so
 * dispose belongs at the end of the factory's life.
 */
package com.ibm.etools.seqflow.editor.internal.widgets;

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

public class EditorWidgetFactory {

	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
			
			
    //Constants
    public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
    public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
    public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$
    /**
     * Default style for createList and createTable when the caller passes none.
     */
    public static final int BORDER_STYLE = SWT.BORDER;
    //Instance variables
    private Hashtable colorRegistry = new Hashtable();
    /**
     * initialize sets this to the same Color as clientAreaColor.
     */
    private Color backgroundColor;
    private Color clientAreaColor;
    private Color foregroundColor;
    private Display display;
    private Font titleFont;
    private Font sectionFont;
    private Color borderColor;
    /**
     * Created on the first paintBordersFor call and then shared by every composite passed to it.
     */
    private BorderPainter borderPainter = null;
    
    class BorderPainter implements PaintListener {
		public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * Draws in the parent's GC around each child's bounds. Children of other types get
         * nothing, and nested composites need their own paintBordersFor call.
         */
        public void paintControl(PaintEvent e) {        	
            Control[] chlds = ((Composite)e.widget).getChildren();
            for (int i = 0; i < chlds.length; i++) {
                Control c = chlds[i];
                if (c instanceof Text || c instanceof StyledText || c instanceof CCombo) {
                    // Use the background color of text widgets for outer rectangle
                    // and the foreground color for the inner.
                    Rectangle bnds = c.getBounds();
                    GC gc = e.gc;
                    // For bounds x=10, width=100 (columns 10 to 109), this frame spans columns 9
                    // to 110, one pixel outside the control.
                    gc.setForeground(c.getBackground());
                    gc.drawRectangle(bnds.x - 1, bnds.y - 1, bnds.width+1, bnds.height+1);
                    // The second frame spans columns 8 to 111 for the same bounds, giving a
                    // two-tone edge just outside the control.
                    gc.setForeground(foregroundColor);
                    gc.drawRectangle(bnds.x - 2, bnds.y - 2, bnds.width + 3, bnds.height + 3);
                }
                else if (c instanceof List || c instanceof Tree || c instanceof Table) {
                    Rectangle bnds = c.getBounds();
                    GC gc = e.gc;
                    // One frame in the registered border color; for x=10, width=100 it spans
                    // columns 9 to 111.
                    gc.setForeground(borderColor);
                    gc.drawRectangle(bnds.x - 1, bnds.y - 1, bnds.width + 2, bnds.height + 2);
                }
            }
        }
    }


    /**
     * Set up the widget factory.
     */
    public EditorWidgetFactory() {
        // Display.getCurrent returns null off the UI thread, and initialize then fails on
        // display.getSystemColor, so this form must be called on the UI thread.
        this(Display.getCurrent());
    }

    /**
     * Set up the widget factory.
     */
    public EditorWidgetFactory(Display display) {
        this.display = display;
        // Every create method reads the color fields, so initialize has to finish before any
        // widget is made.
        initialize();
    }

    public Button createButton(Composite parent, String text, int style) {
        // SWT.FLAT is added to whatever style the caller passes.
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
        return createComposite(parent, SWT.NULL);
    }

    public Composite createComposite(Composite parent, int style) {
        Composite c = new Composite(parent, style);
        c.setBackground(backgroundColor);
        // Pressing the mouse on the composite's own area moves keyboard focus to it, taking focus
        // away from a text field being edited.
        c.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                ((Control)e.widget).setFocus();
            }
        });
        return c;
    }

    public Composite createCompositeSeparator(Composite parent) {
        Composite c = new Composite(parent, SWT.NULL);
        // The color comes from the registry under COLOR_COMPOSITE_SEPARATOR, registered in
        // initialize as RGB 152, 170, 203.
        c.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
        return c;
    }

    public Group createGroup(Composite parent, String text) {
        Group g = new Group(parent, SWT.NULL);
        g.setBackground(backgroundColor);
        if (text != null)
            g.setText(text);
        g.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                ((Control)e.widget).setFocus();
            }
        });
        return g;
    }

    /**
     * Create a label that can be used as a heading.
     */
    public Label createHeadingLabel(Composite parent, String text, Color color) {
        return createHeadingLabel(parent, text, color, SWT.NULL);
    }

    /**
     * Create a label that can be used as a heading.
     */
    public Label createHeadingLabel(Composite parent, String text,
            Color color, int style) {
        // The color argument is not applied to the label; its foreground is the factory's
        // foreground color.
        Label l = new Label(parent, style);
        if (text != null)
            l.setText(text);
        l.setBackground(backgroundColor);
        l.setForeground(foregroundColor);
        // The banner font comes from the shared JFace registry, so dispose does not release it.
        l.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
        return l;
    }

    public Button createImageButton(Composite parent, String text,
            Image image, int style) {
        Button button = new Button(parent, style | SWT.FLAT);
        button.setBackground(backgroundColor);
        button.setForeground(foregroundColor);
        if (image != null)
            button.setImage(image);
        // The text becomes the tooltip rather than a visible caption, leaving the image as the
        // only visible content.
        if (text != null)
            button.setToolTipText(text);
        return button;
    }

    public Label createLabel(Composite parent, String text) {
        return createLabel(parent, text, SWT.NULL);
    }

    public Label createLabel(Composite parent, String text, int style) {
        Label l = new Label(parent, style);
        if (text != null)
            l.setText(text);
        l.setBackground(backgroundColor);
        l.setForeground(foregroundColor);
        return l;
    }

    public List createList(Composite parent) {
        // With BORDER_STYLE the native border is drawn, in addition to any frame from
        // paintBordersFor.
        return createList(parent, BORDER_STYLE);
    }

    public List createList(Composite parent, int style) {
        List l = new List(parent, style);
        l.setBackground(clientAreaColor);
        l.setForeground(foregroundColor);
        return l;
    }

    public Table createTable(Composite parent) {
        return createTable(parent, BORDER_STYLE);
    }

    public Table createTable(Composite parent, int style) {
        Table t = new Table(parent, style);
        t.setBackground(clientAreaColor);
        t.setForeground(foregroundColor);
        return t;
    }

    public Text createText(Composite parent, String text) {
        // SWT.SINGLE gives a one-line field; use the three-argument form for multi-line text.
        Text t = createText(parent, text, SWT.SINGLE);
        return t;
    }

    public Text createText(Composite parent, String text, int style) {
        Text t = new Text(parent, style);
        if (text != null)
        	t.setText(text);
		t.setBackground(clientAreaColor);
		t.setForeground(foregroundColor);
        return t;
    }

    public StyledText createStyledText(Composite parent, String text) {
        return createStyledText(parent, text, SWT.SINGLE);
    }

    public StyledText createStyledText(Composite parent, String text, int style) {
        StyledText st = new StyledText(parent, style);
        if (text != null)
            st.setText(text);
        st.setBackground(clientAreaColor);
        st.setForeground(foregroundColor);
        return st;
    }

    public Label createTitleLabel(Composite parent, String text) {
        // Unlike createLabel, text goes straight to setText without a null check, so it must not
        // be null.
        Label l = new Label(parent, SWT.WRAP);
        l.setFont(getTitleFont());
        l.setText(text);
        l.setBackground(backgroundColor);
        l.setForeground(foregroundColor);
        return l;
    }

    public Label createSectionLabel(Composite parent, String text) {
        Label l = new Label(parent, SWT.WRAP);
        // The section font is the 8-point bold font made in initialize and owned by this factory.
        l.setFont(getSectionFont());
        l.setText(text);
        l.setBackground(backgroundColor);
        l.setForeground(foregroundColor);
        return l;
    }

    public void dispose() {
        // Only Colors created through registerColor are disposed; system colors and the banner
        // font are not owned here.
        Enumeration enumeration = colorRegistry.elements();
		while (enumeration.hasMoreElements())
            ((Color)enumeration.nextElement()).dispose();
        titleFont.dispose();
        sectionFont.dispose();
        // Nulling the table makes a second dispose call, or any later getColor, throw
        // NullPointerException.
        colorRegistry = null;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public Color getClientAreaColor() {
        return clientAreaColor;
    }

    public Color getColor(String name) {
        // Returns null for a name that was never registered.
        return (Color)colorRegistry.get(name);
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public Font getTitleFont() {
        return titleFont;
    }

    public Font getSectionFont() {
        return sectionFont;
    }

    private void initialize() {
        // A system color owned by the Display; it must not be disposed, which is why it is not put
        // in colorRegistry.
        clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        //Set up some colors
        registerColor(COLOR_BORDER, 195, 191, 179);
        registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
        registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
        //Set up component colors
        backgroundColor = clientAreaColor;
        // Read back after registration; before it the lookup would return null.
        this.borderColor = getColor(COLOR_BORDER);
        foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
        // Only the face name of the first FontData is used; the size and style are replaced below.
        FontData fds[] = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
        // Title labels get 12-point bold and section labels 8-point bold in that face.
        titleFont = new Font(display, fds[0].getName(), 12, SWT.BOLD);
        sectionFont = new Font(display, fds[0].getName(), 8, SWT.BOLD);
    }

    /**
     * Paint a rectangle around children of specified composite, that 
     * will look like a native border around widgets that have a 
     * background color different from parent composite.  A listener is
     * added on the passed composite to paint rectangles around the
     * children each time the parent is painted.
     */
    public void paintBordersFor(Composite parent) {
        if (borderPainter == null)
            borderPainter = new BorderPainter();
        // The listener paints on each repaint of parent, so the frames follow children that move
        // or resize.
        parent.addPaintListener(borderPainter);
    }

    public Color registerColor(String name, int r, int g, int b) {
        // Registering a name that already exists replaces the table entry, so dispose then reaches
        // only the newest Color for that name.
        Color c = new Color(display, r, g, b);
        colorRegistry.put(name, c);
        return c;
    }

    public void setChildrenBackgroundColor(Control comp) {
        // Group is a subclass of Composite, so the first test alone already covers it; any other
        // control ends the recursion.
        if (comp instanceof Composite || comp instanceof Group) {
            Control[] chlds = ((Composite)comp).getChildren();
            for (int i = 0; i < chlds.length; i++) {
                // Every descendant is recolored depth-first, but comp itself keeps its own
                // background.
                chlds[i].setBackground(backgroundColor);
                setChildrenBackgroundColor(chlds[i]);
            }
        }
    }

}
