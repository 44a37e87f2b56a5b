/*
 * Creates SWT widgets for editor pages with one shared color scheme and two shared fonts, so every
 * page looks alike. The constructor builds the scheme once: system list colors for background and
 * text, three named colors created into a registry, and title and section fonts made from the
 * JFace banner font's face. Each create method applies those colors to the widget it builds, and
 * paintBordersFor adds a painter that frames text, combo, list, tree and table children. The
 * factory owns the registry colors and the two fonts and releases them in dispose, which
 * EditorPage calls when the page is disposed; after that the factory must not be used.
 */
package com.ibm.etools.mft.bar.fragment.editor;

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
 * Provides most of the widgets for use in editor pages, making sure to create those
 * widgets with the correct preferred colors, etc.
 **/
public class EditorWidgetFactory  {

	/**
	 * Warning - do not remove this constant, even if it appears unused
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor Inc. 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	/**
	 * Color ID used for the color used in header space.
	 */
	public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
	/**
	 * Registry key of the color that borderColor is taken from.
	 */
	public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
	/**
	 * Registry key of the color that createCompositeSeparator paints with.
	 */
	public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$
	/**
	 * Default style for createList and createTable.
	 */
	public static final int BORDER_STYLE = SWT.BORDER;
	
	/**
	 * Maps a color name to the Color that registerColor created for it; dispose releases every
	 * value.
	 */
	private Hashtable colorRegistry = new Hashtable();
	private Color backgroundColor;
	/**
	 * The display's list background; backgroundColor refers to the same system color, so both
	 * groups of widgets share one background.
	 */
	private Color clientAreaColor;
	private Color foregroundColor;
	private Display display;
	private Font titleFont;
	private Font sectionFont;
	private Color borderColor;
	/**
	 * Created on the first paintBordersFor call, then shared by every composite passed to it.
	 */
	private BorderPainter borderPainter = null;

	/**
	 * Display.getCurrent returns null off the UI thread, and initialize would then fail, so this
	 * constructor must run on the UI thread.
	 */
	public EditorWidgetFactory() {
		this(Display.getCurrent());
	}	

	public EditorWidgetFactory(Display d) {
		this.display = d;
		initialize();
	}
	
	public Button createButton(Composite parent, String text, int style) {		
		// SWT.FLAT is always added to the caller's style.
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
		Composite composite = new Composite(parent, style);
		composite.setBackground(backgroundColor);
		// A click on the composite's own area asks for focus on it, so the press is not left
		// without a focus target.
		composite.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				((Control)e.widget).setFocus();
			}
		});
		return composite;
	}
	
	public Composite createCompositeSeparator(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		// Only the color is set; the caller decides the size, as EditorPage does with a height
		// hint of 2.
		comp.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
		return comp;
	}
	
	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(backgroundColor);
		if (text != null)
			group.setText(text);
		group.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				((Control)e.widget).setFocus();
			}
		});
		return group;
	}



	public Label createHeadingLabel(Composite parent, String text, Color color) {
		return createHeadingLabel(parent, text, color, SWT.NONE);
	}

	public Label createHeadingLabel(Composite parent, String text, Color color, int align) {
		Label l = new Label(parent, align);		
		if (text != null)
			l.setText(text);
		l.setBackground(backgroundColor);					
		l.setForeground(foregroundColor);
		// The banner font belongs to the JFace font registry, so this factory's dispose does not
		// release it.
		l.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return l;
	}

	public Button createImageButton(Composite parent, String text, Image image, int style) {		
		Button button = new Button(parent, style | SWT.FLAT);		
		button.setBackground(backgroundColor);
		button.setForeground(foregroundColor);		
		if (image != null)
			button.setImage(image);
		// The text becomes a tooltip, not a caption, so the button shows only its image.
		if (text != null)
			button.setToolTipText(text);
		return button;
	}
	
	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}
	
	public Label createLabel(Composite parent, String text, int align) {
		Label l = new Label(parent, align);
		if (text != null)
			l.setText(text);
		l.setBackground(backgroundColor);					
		l.setForeground(foregroundColor);
		return l;
	}

	public List createList(Composite parent) {
		return createList(parent, BORDER_STYLE);
	}
	
	public List createList(Composite parent, int style) {
		List list = new List(parent, style);
		// Lists, tables, text and styled text use the client area color, while labels, buttons,
		// groups and composites use backgroundColor; as initialize sets them, both are the same
		// system color.
		list.setBackground(clientAreaColor);					
		list.setForeground(foregroundColor);
		return list;
	}
	public Table createTable(Composite parent) {
		return createTable(parent, BORDER_STYLE | SWT.BORDER);
	}
	
	public Table createTable(Composite parent, int style) {
		Table table = new Table(parent, style);
		table.setBackground(clientAreaColor);					
		table.setForeground(foregroundColor);
		return table;
	}

	public Text createText(Composite parent, String value) {
		return createText(parent, value, SWT.SINGLE);
	}
	
	public Text createText(Composite parent, String value, int align) {
		Text text = new Text(parent, align);
		if (value != null)
			text.setText(value);
		text.setBackground(clientAreaColor);
		text.setForeground(foregroundColor);
		return text;
	}

	public StyledText createStyledText(Composite parent, String value) {
		return createStyledText(parent, value, SWT.SINGLE);
	}
	
	public StyledText createStyledText(Composite parent, String value, int align) {
		StyledText text = new StyledText(parent, align);
		if (value != null)
			text.setText(value);		
		text.setBackground(clientAreaColor);
		text.setForeground(foregroundColor);
		return text;
	}
		
	public Label createTitleLabel(Composite parent, String title) {		
		// SWT.WRAP lets long titles break across lines when the layout limits the width. title
		// must not be null, because Label.setText rejects null, whereas createLabel skips a null
		// text.
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getTitleFont());
		label.setText(title);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;		
	}
	
	public Label createSectionLabel(Composite parent, String title) {		
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getSectionFont());
		label.setText(title);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;		
	}

	public void dispose() {
		// Releases only what this factory created, the registry colors and the two fonts; system
		// colors belong to the display and must not be disposed.
		Enumeration colors = colorRegistry.elements();
		while (colors.hasMoreElements()) {
			((Color)colors.nextElement()).dispose();
		}
		titleFont.dispose();
		sectionFont.dispose();
		// Clearing the registry makes a second dispose, or any later getColor or registerColor,
		// throw NullPointerException.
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

	public Color getColor(String key) {
		return (Color)(colorRegistry.get(key));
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
		// Register colors and put stuff in the registry
		registerColor(COLOR_BORDER, 195, 191, 179);		
		registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);		
		registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);			
		
		// Assign foreground and background colors
		backgroundColor = clientAreaColor;
		borderColor = getColor(COLOR_BORDER);
		foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);		
		
		// Fonts, reused between multiple widgets of the same type.
		FontData fontData[] = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();		
		titleFont = new Font(display, fontData[0].getName(), 12, SWT.BOLD);
		sectionFont = new Font(display, fontData[0].getName(), 8, SWT.BOLD);			
	}
		
	public void paintBordersFor(Composite body) {
		if (borderPainter == null)
			borderPainter = new BorderPainter();
		// Each call adds the painter again, so a composite passed twice has its borders drawn
		// twice per paint.
		body.addPaintListener(borderPainter);
	}
	
	/**
	 * Each call creates a new Color owned by the registry, and a name already present is replaced
	 * in the map.
	 */
	public Color registerColor(String name, int red, int green, int blue) {
		Color color = new Color(display, red, green, blue);
		colorRegistry.put(name, color);
		return color;
	}

	public void setChildrenBackgroundColor(Control parent) {
		// Walks the whole control tree depth first, setting backgroundColor on every descendant,
		// not just on direct children.
		if ((parent instanceof Composite) || (parent instanceof Group)) {
			Control[] controls = ((Composite) parent).getChildren();
			for (int i=0; i<controls.length; i++) {
				controls[i].setBackground(backgroundColor);				
				setChildrenBackgroundColor(controls[i]);
			}
		}
	}


	/**
	 * Inner, non-static class so it can read the factory's foregroundColor and borderColor at
	 * paint time.
	 */
	class BorderPainter implements PaintListener {

		/**
		 * Warning - do not remove this constant, even if it appears unused
		 */
		public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
				+ "5724-E11, 5724-E26 " //$NON-NLS-1$
				+ "(c)Copyright Example Vendor Inc. 2002, 2003" //$NON-NLS-1$
				+ " - All Rights Reserved." //$NON-NLS-1$
				+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
				+ "ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

		/**
		 * Draws with the parent's graphics context in the parent's coordinates, so each child's
		 * bounds can be used directly and the frames land in the gap just outside the child.
		 */
		public void paintControl(PaintEvent e) {
			Composite parent = (Composite) e.widget;
			Control[] children = parent.getChildren();
			Control child;
			for (int i=0; i<children.length; i++) {
				child = children[i];
				if ((child instanceof Text) || (child instanceof StyledText) || (child instanceof CCombo)) {
					Rectangle b = child.getBounds();
					GC gc = e.gc;
					
					// Two frames: an inner one in the child's own background and an outer one in
					// the foreground color. Example: a child at x 10 with width 100 covers 10 to
					// 109; drawRectangle covers x to x+width, so the inner frame lies on 9 and 110
					// and the outer on 8 and 111.
					gc.setForeground(child.getBackground());
					gc.drawRectangle(b.x-1, b.y-1, b.width+1,  b.height+1);
					gc.setForeground(foregroundColor);
					gc.drawRectangle(b.x-2, b.y-2, b.width+3, b.height+3);
				} else if (child instanceof List || child instanceof Tree || child instanceof Table) {
					Rectangle b = child.getBounds();
					GC gc = e.gc;
					// One frame in the border color; for a child at x 10 with width 100 it spans 9
					// to 111.
					gc.setForeground(borderColor);
					gc.drawRectangle(b.x-1, b.y-1, b.width+2,  b.height+2);					
				}
			}			
		}		
	}
}
