/*
 * Builds SWT widgets that share one look: each create method makes a control under the given
 * parent, then applies the factory's background, foreground or client-area color and, for titles
 * and headings, a bold font. The constructor runs initialize, which looks up the system colors,
 * registers the factory's own colors under string keys and creates two fonts. Those registered
 * colors and fonts belong to the factory and are released by dispose, so dispose should be the
 * last call on an instance. paintBordersFor hooks a single shared paint listener that frames
 * text-like and list-like children, and setChildrenBackgroundColor repaints a whole control tree.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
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

public class EditorWidgetFactory {

	public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software."; //$NON-NLS-1$

	public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
	public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
	public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$

	public static final int BORDER_STYLE = SWT.BORDER;

	/**
	 * Key-to-Color table filled by registerColor; dispose releases every entry. A key should be
	 * registered once, because put replaces the earlier Color and dispose then reaches only the
	 * newer one.
	 */
	private Hashtable colorRegistry = new Hashtable();
	private Display display;

	/**
	 * Comes from display.getSystemColor, so the display owns it and dispose leaves it alone; the
	 * same holds for backgroundColor and clientAreaColor.
	 */
	protected Color foregroundColor;
	private Color backgroundColor;
	private Color clientAreaColor;
	
	/**
	 * Points at the COLOR_BORDER entry of the table, so it is released together with the table in
	 * dispose.
	 */
	protected Color borderColor;
	
	/**
	 * Created with new Font in initialize, owned by the factory and released in dispose, unlike
	 * the JFace banner font used for headings.
	 */
	private Font titleFont;
	private Font sectionFont;

	class BorderPainter implements PaintListener {

		public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software."; //$NON-NLS-1$

		/**
		 * Runs on every paint of a composite passed to paintBordersFor and draws onto that
		 * composite's own surface around each child's current bounds. Text, StyledText and CCombo
		 * get two rings. With bounds x=10 and width=100 (columns 10 to 109), the inner ring covers
		 * columns 9 to 110 in the child's own background color, and the outer ring covers 8 to 111
		 * in foregroundColor. List, Tree and Table get one ring in borderColor. The colors are
		 * read from the outer fields at paint time.
		 */
		public void paintControl(PaintEvent e) {
			Composite composite = (Composite) e.widget;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				
				Rectangle rect;
				Control control = (Control) children[i];
					
				if (control instanceof Text || control instanceof StyledText || control instanceof CCombo) {
					rect = control.getBounds();
					GC gc = e.gc;
					gc.setForeground(control.getBackground());
					gc.drawRectangle(rect.x - 1, rect.y - 1, rect.width + 1, rect.height + 1);
					gc.setForeground(foregroundColor);
					gc.drawRectangle(rect.x - 2, rect.y - 2, rect.width + 3, rect.height + 3);
				} else if (control instanceof List || control instanceof Tree || control instanceof Table) {
					rect = control.getBounds();
					GC gc = e.gc;
					gc.setForeground(borderColor);
					gc.drawRectangle(rect.x - 1, rect.y - 1, rect.width + 2, rect.height + 2);
				}
			}
		}
	}
	
	/**
	 * Created lazily by paintBordersFor; one instance is shared by every composite it decorates.
	 */
	private BorderPainter borderPainter = null;

	/**
	 * Display.getCurrent returns null on a thread without a display, and initialize would then
	 * fail on display.getSystemColor, so this constructor must run on the UI thread.
	 */
	public EditorWidgetFactory() {
		this(Display.getCurrent());
	}

	public EditorWidgetFactory(Display display) {
		this.display = display;
		this.initialize();
	}


	public Button createButton(Composite parent, String text, int style) {

		// SWT.FLAT is OR'd into whatever style the caller passes.
		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(backgroundColor);
		button.setForeground(foregroundColor);

		if (text != null) {
			button.setText(text);
		}

		return button;
	}

	public CCombo createCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		combo.setBackground(backgroundColor);
		combo.setForeground(foregroundColor);
		return combo;
	}
	
	/**
	 * Pass the parent GridLayout's column count as horizontalSpan so the gap fills a whole row;
	 * with 3 columns, a span of 3 gives one full-width blank row. The inner composite has no
	 * margins or spacing. Its only child is an empty label without SWT.SEPARATOR, so nothing is
	 * drawn and the row is 6 pixels of empty space.
	 */
	public Composite createClearHorizontalSeparator(Composite parent, int horizontalSpan) {
		Composite composite = createComposite(parent, SWT.NONE);				
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = horizontalSpan;
		composite.setLayoutData(gridData);
		final Label defaultSeparator = createLabel(composite, null, SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 6;
		defaultSeparator.setLayoutData(gd);		
		return composite;				
	}

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}
	
	public Composite createComposite(Composite parent, int style) {
		Composite composite = new Composite(parent, style);
		composite.setBackground(backgroundColor);
		// A click on empty space moves focus into the composite, and SWT may hand it on to a child
		// that accepts focus, so focus leaves the control that had it.
		composite.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				((Control) e.widget).setFocus();
			}
		});
		return composite;
	}

	/**
	 * Returns null-backed results if called after dispose, since getColor then fails on the
	 * cleared table.
	 */
	public Composite createCompositeSeparator(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// A plain composite filled with the grey-blue separator color
		// registered in initialize() serves as the visual separator.
		Color color = getColor(COLOR_COMPOSITE_SEPARATOR);
		composite.setBackground(color);
		return composite;
	}

	public Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(backgroundColor);
		if (text != null) {
			group.setText(text);
		}
		
		// Same focus-on-click behaviour as createComposite.
		group.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				((Control) e.widget).setFocus();
			}
		});
		
		return group;
	}

	/**
	 * Builds on createComposite, so it keeps the background and focus-on-click handling and adds a
	 * FormLayout with a 7-pixel side margin, 4-pixel top and bottom margin and 7-pixel spacing.
	 */
	public Composite createFlatFormComposite(Composite parent) {
		Composite composite = createComposite(parent);
		FormLayout layout = new FormLayout();
		layout.marginWidth = 7;
		layout.marginHeight = 4;
		layout.spacing = 7;
		composite.setLayout(layout);
		return composite;
	}

	public Label createHeadingLabel(Composite parent, String text, Color color) {
		return createHeadingLabel(parent, text, color, SWT.NONE);
	}

	/**
	 * The banner font is owned by the JFace font registry, so dispose does not release it.
	 */
	public Label createHeadingLabel(Composite parent, String text, Color color, int style) {
		Label result = new Label(parent, style);
		if (text != null) {
			result.setText(text);
		}

		result.setBackground(backgroundColor);
		result.setForeground(foregroundColor);		
		
		result.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return result;
	}

	public CLabel createHeadingCLabel(Composite parent, String text, Color color) {
		return createHeadingCLabel(parent, text, color, SWT.NONE);
	}

	public CLabel createHeadingCLabel(Composite parent, String text, Color color, int style) {
		CLabel result = new CLabel(parent, style);
		if (text != null) {
			result.setText(text);
		}

		result.setBackground(backgroundColor);
		result.setForeground(foregroundColor);		
		
		result.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return result;
	}

	/**
	 * The text becomes the tooltip, not a caption, so the button shows only the image.
	 */
	public Button createImageButton(Composite parent, String text, Image image, int style) {

		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(backgroundColor);
		button.setForeground(foregroundColor);
		
		if (image != null) {
			button.setImage(image);
		}
		
		if (text != null) {
			button.setToolTipText(text);
		}

		return button;
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}
	
	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		if (text != null) {
			label.setText(text);
		}

		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		
		return label;
	}
	
	public org.eclipse.swt.widgets.Link createHyperlink(Composite parent, String text, int style) {
		// Only the background is set; the link keeps its default foreground.
		org.eclipse.swt.widgets.Link link = new org.eclipse.swt.widgets.Link(parent, style);

		if (text != null) {
			link.setText(text);
		}

		link.setBackground(backgroundColor);
		
		return link;
	}

	public CLabel createCLabel(Composite parent, String text) {
		// Always MULTI | WRAP; this overload takes no style.
		CLabel label = new CLabel(parent, SWT.MULTI | SWT.WRAP);
		if (text != null) {
			label.setText(text);
		}

		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;
	}

	public List createList(Composite parent) {
		// Defaults to BORDER_STYLE, that is SWT.BORDER.
		return createList(parent, BORDER_STYLE);
	}

	public List createList(Composite parent, int style) {
		List list = new List(parent, style);
		// Input controls (List, Table, Text, StyledText) use clientAreaColor; labels and buttons
		// use backgroundColor, and initialize sets both to the same system color.
		list.setBackground(clientAreaColor);
		list.setForeground(foregroundColor);
		return list;
	}

	public Table createTable(Composite parent) {
		return createTable(parent, BORDER_STYLE);
	}

	public Table createTable(Composite parent, int style) {
		Table table = new Table(parent, style);
		table.setBackground(clientAreaColor);
		table.setForeground(foregroundColor);
		return table;
	}

	public Text createText(Composite parent, String text) {
		// Defaults to a single-line field.
		return createText(parent, text, SWT.SINGLE);
	}
	
	public Text createText(Composite parent, String text, int style) {
		Text textWidget = new Text(parent, style);		
		if (text != null) {
			textWidget.setText(text);
		}
		
		textWidget.setBackground(clientAreaColor);
		textWidget.setForeground(foregroundColor);
		return textWidget;
	}

	public StyledText createStyledText(Composite parent, String text) {
		return createStyledText(parent, text, SWT.SINGLE);
	}
	
	public StyledText createStyledText(Composite parent, String text, int style) {
		StyledText textWidget = new StyledText(parent, style);		
		if (text != null) {
			textWidget.setText(text);
		}
		
		textWidget.setBackground(clientAreaColor);
		textWidget.setForeground(foregroundColor);
		return textWidget;
	}
	
	public Label createTitleLabel(Composite parent, String text) {
		// Text must not be null here because it is passed straight to setText, which in SWT
		// rejects null. The same applies to createSectionLabel.
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getTitleFont());
		label.setText(text);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;
	}

	public Label createSectionLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getSectionFont());
		label.setText(text);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;
	}

	/**
	 * Releases only what the factory created: registered colors and the two fonts. System colors
	 * must not be disposed and are left alone.
	 */
	public void dispose() {
		Enumeration elements = colorRegistry.elements();
		while (elements.hasMoreElements()) {
			((Color) elements.nextElement()).dispose();
		}

		titleFont.dispose();
		sectionFont.dispose();
		// After this, getColor, registerColor, createCompositeSeparator and any use of the fonts
		// fail, so the factory cannot be reused.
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
		return (Color) colorRegistry.get(key);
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
	
	/**
	 * Order matters. The constructor must set display first, and borderColor must be read only
	 * after COLOR_BORDER is registered, or it would be null.
	 */
	private void initialize() {
		
		clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		registerColor(COLOR_BORDER, 195, 191, 179); // light grey
		registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203); // blue grey
		registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152); // blue
		
		this.backgroundColor = clientAreaColor;
		
		this.borderColor = getColor(COLOR_BORDER);
		this.foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
						
		// Now the fonts...
		FontData[] bannerfd = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
		// Only the face name of the first FontData of the banner font is reused; the title is
		// rebuilt at 12 points bold and the section font at 8 points bold.
		titleFont = new Font(display, bannerfd[0].getName(), 12, SWT.BOLD);
		sectionFont = new Font(display, bannerfd[0].getName(), 8, SWT.BOLD);
	}
		
	/**
	 * Paints soft borders around the text, combo, list, tree and table children of the given composite.
	 */
	public void paintBordersFor(Composite composite) {		
		if (this.borderPainter == null) {
			this.borderPainter = new BorderPainter();
		}
		
		// Frames are drawn on the composite, outside each child's bounds, so they show only where
		// the layout leaves room around the children.
		composite.addPaintListener(borderPainter);
	}
	
	/**
	 * Returns the new Color, which the factory owns; callers must not dispose it themselves.
	 */
	public Color registerColor(String key, int rgb_r, int rgb_g, int rgb_b) {
		Color color = new Color(display, rgb_r, rgb_g, rgb_b);
		colorRegistry.put(key, color);
		return color;
	}


	public void setChildrenBackgroundColor(Control control) {
		
		// Group is a Composite, so the first test already covers it. The control passed in keeps
		// its own background; only its descendants change. For composite A holding composite B,
		// which holds label C, B and C are recolored and A is not.
		if (control instanceof Composite || control instanceof Group) {
			Composite composite = (Composite) control;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control kid = children[i];
				kid.setBackground(backgroundColor);

				// Recurse down.
				setChildrenBackgroundColor(kid);
			}
		}
	}
}
