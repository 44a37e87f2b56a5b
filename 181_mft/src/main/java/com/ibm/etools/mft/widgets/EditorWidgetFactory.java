/*
 * Builds SWT and Eclipse Forms widgets that share one palette of colors and fonts held by the
 * factory. The constructor runs initialize, which registers three custom colors under string keys,
 * takes the list background and foreground system colors, and builds bold title and section fonts
 * from the banner font's face. The section, tree and gradient separator builders each create a new
 * FormToolkit and record it in a set, so that dispose can release it along with the registered
 * colors and both fonts. paintBordersFor attaches one shared paint listener that outlines
 * text-like and list-like children. dispose is meant to be called once, after the widgets no
 * longer use the colors, since it leaves the color registry null.
 */
package com.ibm.etools.mft.widgets;

import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.editor.udp.AttributePropertiesComposite;
import com.ibm.etools.mft.flow.editor.udp.MFTPropertyEditorPart;
import com.ibm.etools.mft.flow.editor.udp.NodePropertiesComposite;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.promotion.PropertySpec;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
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
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class EditorWidgetFactory {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Keys into colorRegistry; initialize registers a Color under each, and getColor(key) returns
	 * it.
	 */
	public static final String DEFAULT_HEADER_COLOR = "__default__header__";
	public static final String COLOR_BORDER = "__border";
	public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep";

    /**
     * The two masks differ only in EXPANDED; createTwistieSection and
     * createTwistieSectionFillHorizontal pick between them.
     */
    public final int TWISTIE_EXPANDED = ExpandableComposite.TWISTIE|ExpandableComposite.TITLE_BAR|Section.DESCRIPTION|ExpandableComposite.EXPANDED; 
    public final int TWISTIE_COLLAPSED = ExpandableComposite.TWISTIE|ExpandableComposite.TITLE_BAR|Section.DESCRIPTION; 

    
	/**
	 * Default style for the one-argument createList and createTable.
	 */
	public static final int BORDER_STYLE = SWT.BORDER;

	/**
	 * Maps a key to a Color created by registerColor and owned by this factory; dispose releases
	 * every entry and then sets the field to null, so getColor or registerColor after dispose
	 * throws NullPointerException.
	 */
	private Hashtable colorRegistry = new Hashtable();
    /**
     * After initialize, backgroundColor and clientAreaColor are the same system color; system
     * colors belong to the Display and are not in the registry, so dispose leaves them alone.
     */
    private Color backgroundColor, clientAreaColor, foregroundColor;
    private Display display;
    private Font titleFont;
    private Font sectionFont;
    private Color borderColor;
    
	/**
	 * Created on first use by paintBordersFor and then shared by every composite passed to it.
	 */
	private BorderPainter borderPainter = null;
    /**
     * Holds each FormToolkit this factory creates so dispose can release them; being a set, a
     * toolkit registered twice is kept once.
     */
    private HashSet formToolkitRegistry = new HashSet();
   
    /**
     * Inner class that reads the enclosing factory's foregroundColor and borderColor each time it
     * paints, so it uses their current values.
     */
    class BorderPainter implements PaintListener {
    	
    	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    	
    	public void paintControl(PaintEvent e) {
    		// The cast relies on the listener being attached only through paintBordersFor, which
    		// takes a Composite; only direct children get outlines, not deeper descendants.
    		Control[] children = ((Composite)e.widget).getChildren();
    		for (int i=0; i<children.length; i++) {
    			Control c = children[i];
    			// Text-like controls get an outline two pixels outside their bounds in
    			// foregroundColor, drawn last over the same rectangle; bounds (10,10,100,20) give
    			// drawRectangle(8,8,103,23).
    			if (c instanceof Text || c instanceof StyledText || c instanceof CCombo) {
    				Rectangle r = c.getBounds();
					GC gc = e.gc;
					gc.setForeground(c.getBackground());
					gc.drawRectangle(r.x-2, r.y-2, r.width+3, r.height+3);
					gc.setForeground(foregroundColor);
					gc.drawRectangle(r.x-2, r.y-2, r.width+3, r.height+3);
    			} else if (c instanceof List || c instanceof Tree || c instanceof Table) {
    				// List-like controls get a thinner outline in borderColor; bounds
    				// (10,10,100,20) give drawRectangle(9,9,102,22).
    				Rectangle r = c.getBounds();
					GC gc = e.gc;
					gc.setForeground(borderColor);
					gc.drawRectangle(r.x-1, r.y-1, r.width+2, r.height+2);
    			}
    		}
    	}
    	
    }

	/**
	 * Display.getCurrent is null off the UI thread, and initialize dereferences the display at
	 * once, so this constructor must run on the UI thread.
	 */
	public EditorWidgetFactory() {
		this(Display.getCurrent());
	}

    /**
     * The display is kept for creating colors and fonts; since initialize runs here, the color and
     * font getters return non-null values from construction until dispose.
     */
    public EditorWidgetFactory(Display display) {
        this.display = display;
        initialize();
    }

    public Button createButton(Composite parent, String name, int style) {
        // SWT.FLAT is always added to the caller's style bits.
        Button b = new Button(parent, style | SWT.FLAT);
        b.setBackground(backgroundColor);
        b.setForeground(foregroundColor);
        if (name != null) b.setText(name);
        return b;
    }

    public CCombo createCombo(Composite parent, int style) {
        CCombo c = new CCombo(parent, style);
        c.setBackground(backgroundColor);
        c.setForeground(foregroundColor);
        return c;
    }

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}

	public Composite createComposite(Composite parent, int style) {
		Composite c = new Composite(parent, style);
		c.setBackground(backgroundColor);
		c.addMouseListener(new MouseAdapter() {
		});
		return c;
	}
	
	public Composite createCompositeSeparator(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		// Uses the registered separator color; the composite gets no layout or size, so the caller
		// must size it through its own layout data.
		comp.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
		return comp;
	}
	
	public Composite createGradientCompositeSeparator(Composite parent) {
		// A new toolkit per call, registered so dispose releases it; the GridData means the parent
		// is expected to use a GridLayout, and heightHint 2 makes the separator two pixels tall.
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		registerFormToolkit(toolkit);
		Composite result = toolkit.createCompositeSeparator(parent);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 2;
		result.setLayoutData(data);
		return result;
	}

    /**
     * Creates a Group with the factory background color and an empty mouse listener.
     * 
     * @param parent
     * @param name
     * @return
     */
	public Group createGroup(Composite parent, String name) {
		Group g = new Group(parent, SWT.NONE);
		g.setBackground(backgroundColor);
		if (name != null) g.setText(name);
		g.addMouseListener(new MouseAdapter() {
		});
		return g;
	}

	public Label createHeadingLabel(Composite parent, String name, Color c) {
		return createHeadingLabel(parent, name, c, SWT.NONE);
	}

	public Label createHeadingLabel(Composite parent, String name, Color c, int style) {
		Label l = new Label(parent, style);
		if (name != null) l.setText(name);
		l.setBackground(backgroundColor);
		l.setForeground(foregroundColor);
		// The banner font comes from the JFace font registry, which owns it, so dispose does not
		// release it.
		l.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return l;
	}

	/**
	 * The description becomes only the tooltip; the button gets no text, only the image when one
	 * is given.
	 */
	public Button createImageButton(Composite parent, String desc, Image image, int style) {
		Button b = new Button(parent, style | SWT.FLAT);
        b.setBackground(backgroundColor);
        b.setForeground(foregroundColor);
        if (image != null) b.setImage(image);
        if (desc != null) b.setToolTipText(desc);
        return b;
	}

	public Label createLabel(Composite parent, String name) {
		return createLabel(parent, name, SWT.NONE);
	}
	
	public Label createLabel(Composite parent, String name, int style) {
		Label l = new Label(parent, style);
		if (name != null) l.setText(name);
		l.setBackground(backgroundColor);
		l.setForeground(foregroundColor);
		return l;
	}
	
	public List createList(Composite parent) {
		return createList(parent, BORDER_STYLE);
	}

	public List createList(Composite parent, int style) {
		List l = new List(parent, style);
		// Lists, tables and text fields use clientAreaColor, which initialize sets to the same
		// color as backgroundColor.
		l.setBackground(clientAreaColor);
		l.setForeground(foregroundColor);
		return l;
	}

	public Table createTable(Composite parent) {
		return createTable(parent, BORDER_STYLE);
	}

	public Table createTable(Composite parent, int style) {
		Table l = new Table(parent, style);
		l.setBackground(clientAreaColor);
		l.setForeground(foregroundColor);
		return l;
	}

	public Text createText(Composite parent, String text) {
		// Defaults to a single-line field.
		return createText(parent, text, SWT.SINGLE);
	}

	public Text createText(Composite parent, String text, int style) {
		Text t = new Text(parent, style);
		if (text != null) {
			t.setText(text);
		}
		t.setBackground(clientAreaColor);
		t.setForeground(foregroundColor);
		return t;
	}
	
	public StyledText createStyledText(Composite parent, String text) {
		return createStyledText(parent, text, SWT.SINGLE);
	}

	public StyledText createStyledText(Composite parent, String text, int style) {
		StyledText t = new StyledText(parent, style);
		if (text != null) {
			t.setText(text);
		}
		t.setBackground(clientAreaColor);
		t.setForeground(foregroundColor);
		return t;
	}

	// Creates a wrapping label in the title font, which is derived from the banner font.
	public Label createTitleLabel(Composite comp, String text) {
		// Unlike createLabel, text is not checked, so it must not be null; SWT.WRAP lets long
		// titles wrap when the layout limits the width.
		Label result = new Label(comp, SWT.WRAP);
		result.setFont(getTitleFont());
		result.setText(text);
		result.setBackground(backgroundColor);
		result.setForeground(foregroundColor);
		return result;
	}
	
	public Label createSectionLabel(Composite comp, String text) {
		Label result = new Label(comp, SWT.WRAP);
		result.setFont(getSectionFont());
		result.setText(text);
		result.setBackground(backgroundColor);
		result.setForeground(foregroundColor);
		return result;
	}
	
	public AttributePropertiesComposite createAttributePropertiesComposite(
			Composite parent, PropertySpec propertySpec, 
			MFTGraphicalEditorPart editorPart, MFTPropertyEditorPart propertyPart) {
				
		// Passing this factory lets the composite build its children with the same colors and
		// fonts.
		AttributePropertiesComposite comp = new AttributePropertiesComposite(parent, SWT.NONE, propertySpec, 
					this, editorPart, propertyPart);
		comp.setBackground(getBackgroundColor());
		return comp;
	}
	
	public NodePropertiesComposite createNodePropertiesComposite(MFTGraphicalEditorPart editorPart, 
															Composite parent, NodeSpec nodeSpec) {
		
		NodePropertiesComposite comp = new NodePropertiesComposite(editorPart, parent, SWT.NONE, nodeSpec, this);
		comp.setBackground(getBackgroundColor());
		return comp;
	}

	public void dispose() {
		// Colors are released before the fonts; the registry is then nulled, so a second dispose
		// call fails at elements().
		Enumeration e = colorRegistry.elements();
		while (e.hasMoreElements()) {
			Color c = (Color)e.nextElement();
			c.dispose();
		}
		titleFont.dispose();
		sectionFont.dispose();
		colorRegistry = null;
		
		// dispose all formToolkit instances
		Iterator it = formToolkitRegistry.iterator();
		while(it.hasNext()){
			FormToolkit toolkit = (FormToolkit)it.next();
			// Toolkits are released after the colors and fonts.
			if(toolkit!=null)
				toolkit.dispose();
		}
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

	public Color getColor(String s) {
		// Returns null for a key that was never registered.
		return (Color)colorRegistry.get(s);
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
		clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        
		// Each call creates a new Color from RGB values; all three are released in dispose.
		registerColor(COLOR_BORDER, 195, 191, 179);
        registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
        registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
        // Must follow the clientAreaColor assignment, because it copies that value.
        backgroundColor = clientAreaColor;
        borderColor = getColor(COLOR_BORDER);
        foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
        // Only the face name of the banner font's first FontData is used; sizes are fixed, so a
        // banner face at any size gives a 12-point bold title font and an 8-point bold section
        // font.
        FontData[] fontDatas = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
        titleFont = new Font(display, fontDatas[0].getName(), 12, SWT.BOLD);
        sectionFont = new Font(display, fontDatas[0].getName(), 8, SWT.BOLD);
	}

	public void paintBordersFor(Composite composite) {
		if (borderPainter == null) {
			borderPainter = new BorderPainter();
		}
		// Each call adds the shared painter as a listener on the given composite.
		composite.addPaintListener(borderPainter);
	}

	public Color registerColor(String key, int r, int g, int b) {
		// A key already present is replaced, and dispose then releases only the newer Color.
		Color c = new Color(display, r, g, b);
		colorRegistry.put(key, c);
		return c;
	}

	/**
	 * Recursively sets the background color of all children of a {@link Composite} to {@link #getBackgroundColor()}
	 * @param widget
	 */
	public void setChildrenBackgroundColor(Control widget) {
		// A Group is itself a Composite, so the test comes down to Composite; the recursion is
		// depth-first and recolors every descendant but not the widget passed in.
		if (widget instanceof Composite || widget instanceof Group) {
			Control[] group = ((Composite)widget).getChildren();
			for (int i = 0; i < group.length; i++) {
				group[i].setBackground(backgroundColor);
				setChildrenBackgroundColor(group[i]);
			}
		}
	}
	
    public Section createTwistieSection(Composite parent, 
			String title, 
			String desc,
			int numColumns, 
			boolean expanded) {
		int civListItemProperties = 0;
		Section result = null;
		// createSection returns null when parent or title is null, so this can return null.
		if (expanded) { 
			result = createSection(parent, title, desc, TWISTIE_EXPANDED, numColumns);
		}
		else {
			result = createSection(parent, title, desc, TWISTIE_COLLAPSED, numColumns);
		}
		return result;
    }
    
    public Section createTwistieSectionFillHorizontal(Composite parent, String title, 
    												String desc, int numColumns, 
    												boolean expanded) {
		int civListItemProperties = 0;
		Section result = null;
		if (expanded) {
			result = createSectionFillHorizontal(parent, title, desc, TWISTIE_EXPANDED, numColumns);
		}
		else {
			result = createSectionFillHorizontal(parent, title, desc, TWISTIE_COLLAPSED, numColumns);
		}
		return result;
	}
	public Section createSectionFillHorizontal(Composite parent, 
											String title, 
											String desc,
											int style,
											int numColumns) {
		// Replaces the FILL_BOTH layout data that createSection sets; the null check covers
		// createSection's null return.
		Section result = createSection(parent, title, desc, style, numColumns);
		if (result != null) {
			result.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		return result;
	}
	
	public Section createSectionFillBoth(Composite parent, 
											String title, 
											String desc,
											int style,
											int numColumns) {
		Section result = createSection(parent, title, desc, style, numColumns);
		if (result != null) {
			result.setLayoutData(new GridData(GridData.FILL_BOTH));
		}
		return result;
	}

	
	public Section createSection(Composite parent, 
											String title, 
											String desc,
											int style,
											int numColumns) {
		Section result = null;
		// With a null parent or title nothing is created and null is returned; otherwise a
		// registered toolkit builds the section with an 8-pixel side margin and the caller's
		// column count.
		if (parent != null && title != null) {
			FormToolkit formToolkit =  new FormToolkit(parent.getDisplay());
			this.registerFormToolkit(formToolkit);
			result = formToolkit.createSection(parent, style);
			result.setText(title);
			result.setDescription(desc);
			GridLayout layout = new GridLayout();
			GridData data = new GridData(GridData.FILL_BOTH);
			layout.numColumns = numColumns;
			layout.marginWidth = 8;
			result.setLayout(layout);
			result.setLayoutData(data);
			result.setBackground(getBackgroundColor());
		}
		return result;
	}
	
	public Section createTitleSection(Composite composite, String title) {
		// Unlike createSection, there is no null check, and the title bar uses the factory's
		// 12-point title font.
		FormToolkit formToolkit =  new FormToolkit(composite.getDisplay());
		this.registerFormToolkit(formToolkit);
		Section section = formToolkit.createSection(composite, ExpandableComposite.TITLE_BAR);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		section.setText(title);
		section.setFont(getTitleFont());
		section.setBackground(getBackgroundColor());
		return section;
	}
	
	public Section createTitleSectionWithDesc(Composite composite, String title, String desc) {
		FormToolkit formToolkit =  new FormToolkit(composite.getDisplay());
		this.registerFormToolkit(formToolkit);
		// The layout keeps GridLayout's default single column.
		Section result = formToolkit.createSection(composite, Section.DESCRIPTION|Section.TITLE_BAR|ExpandableComposite.LEFT_TEXT_CLIENT_ALIGNMENT);
		result.setText(title);
		result.setDescription(desc);
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);
		layout.marginWidth = 8;
		result.setFont(getTitleFont());
		result.setLayout(layout);
		result.setLayoutData(data);
		result.setBackground(getBackgroundColor());
		return result;
	}

	public Composite createFlatFormComposite(Composite parent) {
		// Starts from createComposite, so the background color is applied, then sets a FormLayout
		// with 7-pixel side margins, 4-pixel top and bottom margins and 7 pixels between attached
		// controls.
		Composite c = createComposite(parent);
		FormLayout layout = new FormLayout(); 
		layout.marginWidth = 7;
		layout.marginHeight = 4;
		layout.spacing = 7;
		c.setLayout(layout);
		return c;
	}

    public ScrolledComposite createScrolledComposite(Composite parentComposite, int style) {
        // No colors are applied, unlike most builders here.
        ScrolledComposite scrolledComposite = new ScrolledComposite(parentComposite, style);
        return scrolledComposite;
    }
    
    public CLabel createCLabel(Composite parent, String label, int style) {
    	CLabel cLabel = new CLabel(parent, style);
        // Takes the parent's current background instead of the factory's.
        cLabel.setBackground(parent.getBackground());
        cLabel.setText(label);
        return cLabel;
    }
    
    public CLabel createCLabel(Composite parent, String label) {
    	return createCLabel(parent, label, SWT.NONE);
    }
    
    public Tree createTree(Composite parent, int style){
    	// The toolkit builds the tree and is registered so dispose releases it.
    	FormToolkit formToolkit = new FormToolkit(parent.getDisplay());
    	this.registerFormToolkit(formToolkit);
        Tree tree = formToolkit.createTree(parent, style);
    	return tree;
    }
    
    public void registerFormToolkit(FormToolkit toolkit){
    	this.formToolkitRegistry.add(toolkit);
    }
}
