package com.ibm.etools.mft.rad.enqueue.editor;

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
import org.eclipse.swt.layout.GridData;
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

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$
	
	public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
	
	public static final String COLOR_BORDER = "__border";//$NON-NLS-1$;
	
	public static final String COLOR_COMPOSITE_SEPARATOR =
		"__compSep"; //$NON-NLS-1$;

	public static final int BORDER_STYLE = SWT.BORDER;

	private Hashtable colorRegistry = new Hashtable();
	private Color backgroundColor;
	private Color clientAreaColor;
	protected Color foregroundColor;
	
	private Display display;
	private Font titleFont;
	private Font sectionFont;
	protected Color borderColor;
	
	protected BorderPainter borderPainter = null;
	
	public EditorWidgetFactory() {
		// Display.getCurrent() returns null off the UI thread, so this constructor must be called
		// on that thread.
		this(Display.getCurrent());
	}

	/**
	 * Create a widget factory for the specified display.
	 */
	public EditorWidgetFactory(Display display) {
		this.display = display;
		initialize();
	}

	/**
	 * Create a multiline label.
	 */
	 
	public Label createMultiLabelField(Composite parent, boolean vgrab, String labeltext) {
		Label label = new Label(parent, SWT.WRAP);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.heightHint=50;
		gd.widthHint=10;
		gd.grabExcessHorizontalSpace = true;
		if(vgrab) {
			gd.verticalAlignment = GridData.FILL;
			gd.grabExcessVerticalSpace = true;
		}
		if(labeltext!=null) {
			label.setText(labeltext);
		}
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * Create a button.
	 */
	public Button createButton(Composite parent, String text, int style) {
		// SWT.FLAT is always added to the caller's style bits.
		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(backgroundColor);
		button.setForeground(foregroundColor);
		if (text != null)
			button.setText(text);
		return button;
	}

	/**
	 * Create a combo.
	 */
	public CCombo createCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		combo.setBackground(backgroundColor);
		combo.setForeground(foregroundColor);
		return combo;
	}

	/**
	 * Creates a composite widget with the default style.
	 */
	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}

	/**
	 * Creates a composite widget using the specified style.
	 */
	public Composite createComposite(Composite parent, int style) {
		Composite c = new Composite(parent, style);
		c.setBackground(backgroundColor);
		// Every composite made here prints its widget, cursor, colours and font to standard output
		// on each mouse press.
		c.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				System.out.println(e.widget);
				System.out.println(" Cursor:" + ((Control) e.widget).getCursor());
				System.out.println(" Foreground color:" + ((Control) e.widget).getForeground());
				System.out.println(" Background color:" + ((Control) e.widget).getBackground());
				System.out.println(" Font:" + ((Control) e.widget).getFont());
			}
		});
		return c;
	}
	
	/**
	 * Creates a composite widget to be used as a separator between two other
	 * composites.
	 */
	public Composite createCompositeSeparator(Composite parent) {
		Composite separator = new Composite(parent, SWT.NONE);
		// Returns null background, which SWT treats as the default, if the separator colour is no
		// longer registered.
		separator.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
		return separator;
	}

	/**
	 * Create a group widget.
	 */
	public Group createGroup(Composite parent, String labeltext) {
		Group group = new Group(parent, 0);
		group.setBackground(backgroundColor);
		if (labeltext != null)
			group.setText(labeltext);
		group.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				System.out.println("Foreground color:" + ((Control) e.widget).getForeground());
				System.out.println(" Background color:" + ((Control) e.widget).getBackground());
				System.out.println(" Font:" + ((Control) e.widget).getFont());
			}
		});
		return group;
	}

	/**
	 * Create a headline label widget using the banner font. The color
	 * argument is not used.
	 */
	public Label createHeadingLabel(Composite parent, String text, Color color) {
		return createHeadingLabel(parent, text, color, SWT.NONE);
	}
	/**
	 * Create a headline label widget with the specified style using the
	 * banner font. The color argument is not used.
	 */
	public Label createHeadingLabel(Composite parent, String text, Color color, int style) {
		Label h = new Label(parent, style);
		if (text != null)
			h.setText(text);
		h.setBackground(backgroundColor);
		h.setForeground(foregroundColor);
		h.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return h;
	}

	/**
	 * Create an image button.
	 */
	public Button createImageButton(Composite parent, String imageurl, Image image, int style) {
		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(backgroundColor);
		button.setForeground(foregroundColor);

		if (image != null)
			button.setImage(image);
		// The image URL is used only as tooltip text.
		if (imageurl != null)
			button.setToolTipText(imageurl);
		return button;
	}

	/**
	 * Create a label widget.
	 */
	public Label createLabel(Composite parent, String text) {

		return createLabel(parent, text, SWT.NONE);
	}

	/**
	 * Create a label widget.
	 */
	public Label createLabel(Composite parent, String text, int tabstyle) {
		Label label = new Label(parent, tabstyle);
		if (text != null)
			label.setText(text);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);

		return label;
	}

	/**
	 * Create list.
	 */
	public List createList(Composite parent) {
		return createList(parent, BORDER_STYLE);
	}

	/**
	 * Create list.
	 */
	public List createList(Composite parent, int style) {
		List list = new List(parent, style);
		list.setBackground(clientAreaColor);
		list.setForeground(foregroundColor);
		return list;
	}

	/**
	 * Create table.
	 */
	public Table createTable(Composite parent) {
		return createTable(parent, BORDER_STYLE);
	}

	/**
	 * Create a table.
	 */
	public Table createTable(Composite parent, int style) {
		Table table = new Table(parent, style);
		table.setBackground(clientAreaColor);
		table.setForeground(foregroundColor);
		return table;
	}

	/**
	 * Create single-line text Field.
	 */
	public Text createText(Composite parent, String labeltext) {
		return createText(parent, labeltext, SWT.SINGLE);
	}

	/**
	 * Create a text field with the specified style.
	 */
	public Text createText(Composite parent, String labeltext, int style) {
		Text textbox = new Text(parent, style);
		if (labeltext != null)
			textbox.setText(labeltext);
		textbox.setBackground(clientAreaColor);
		textbox.setForeground(foregroundColor);
		return textbox;
	}

	/**
	 * Create single-line styled text Field.
	 */
	public StyledText createStyledText(Composite parent, String labeltext) {
		return createStyledText(parent, labeltext, SWT.SINGLE);
	}

	/**
	 * Create a styled text field with the specified style.
	 */
	public StyledText createStyledText(Composite parent, String labeltext, int style) {
		StyledText textbox = new StyledText(parent, style);
		if (labeltext != null)
			textbox.setText(labeltext);
		textbox.setBackground(clientAreaColor);
		textbox.setForeground(foregroundColor);
		return textbox;
	}

	/**
	 * Create a wrapping title label.
	 */
	public Label createTitleLabel(Composite parent, String labeltext) {
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getTitleFont());
		// labeltext is passed through without a null check, unlike the other label methods.
		label.setText(labeltext);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;
	}

	/**
	 * Create a wrapping section label.
	 */
	public Label createSectionLabel(Composite parent, String labeltext) {
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getSectionFont());
		label.setText(labeltext);
		label.setBackground(backgroundColor);
		label.setForeground(foregroundColor);
		return label;
	}

	/**
	 * Dispose the colors and fonts created by this factory. Clients that
	 * obtained colors or fonts from this factory should no longer use them.
	 */
	public void dispose() {
		// Only colours made through registerColor are disposed; system colours from the display
		// are left alone. After this the registry is null, so getColor and registerColor throw
		// NullPointerException.
		Enumeration colors = colorRegistry.elements();
		while (colors.hasMoreElements()) {
			Color c = (Color) colors.nextElement();
			c.dispose();
		}
		titleFont.dispose();
		sectionFont.dispose();
		colorRegistry = null;

	}

	/**
	 * Returns the background color this factory will use when creating
	 * widgets.
	 */
	public Color getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Returns a border color.
	 */
	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Returns the client area background color this factory will use when
	 * creating widgets.
	 */
	public Color getClientAreaColor() {
		return clientAreaColor;
	}

	/**
	 * Returns the color referenced by this key.
	 * Returns null if no Color is registered.
	 */
	public Color getColor(String key) {
		return (Color) colorRegistry.get(key);
	}

	/**
	 * Returns the foreground color this factory will use when creating
	 * widgets.
	 */
	public Color getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * Returns the font to be used for titles
	 */
	public Font getTitleFont() {
		return titleFont;
	}
	/**
	 * Returns the font to be used for sections
	 */
	public Font getSectionFont() {
		return sectionFont;
	}	

	/**
	 * Initialize the factory.
	 */
	private void initialize() {
		FontData[] fontdata;
		// Order matters: the border colour must be registered before borderColor is read from the
		// registry below, and backgroundColor is the same system colour as the client area.
		clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		registerColor(COLOR_BORDER, 195, 191, 179);
		registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
		registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
		backgroundColor = clientAreaColor;
		borderColor = getColor(COLOR_BORDER);
		foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		// Both fonts take only the face name of the first banner font entry; size and bold style
		// are fixed here. They are owned by this factory and released in dispose.
		fontdata = JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
		titleFont = new Font(display, fontdata[0].getName(), 12, SWT.BOLD);
		sectionFont = new Font(display, fontdata[0].getName(), 8, SWT.BOLD);
	}

	public void paintBordersFor(Composite parent) {
		// One painter is created lazily and shared by every composite passed in; calling this
		// twice for the same parent adds the listener twice and paints the borders twice.
		if (borderPainter == null)
			borderPainter = new BorderPainter();
		parent.addPaintListener(borderPainter);
	}

	/**
	 * Store the provided RGB color with a string key in order to later
	 * retrieve.
	 */
	public Color registerColor(String key, int r, int g, int b) {
		// Re-registering a key replaces the map entry without disposing the earlier Color, which
		// then stays allocated.
		Color color = new Color(display, r, g, b);
		colorRegistry.put(key, color);
		return color;
	}

	/**
	 * Sets the 'background' attribute of the specified control and all of its
	 * child controls to the backgroundColor of this EditorWidgetFactory.
	 * 
	 * @param c
	 *                   The control which will have its background color set
	 */
	public void setChildrenBackgroundColor(Control c) {
		if (c instanceof Composite || c instanceof Group) {
			// A Group is itself a Composite, so the cast holds for both branches; recursion walks
			// the whole subtree, painting each child before descending into it.
			Control[] children = ((Composite) c).getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setBackground(backgroundColor);
				setChildrenBackgroundColor(children[i]);
			}
		}
	}
	
	class BorderPainter implements PaintListener {
		public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

		/**
		 * Borders are drawn on the parent's GC around each child's bounds, so the listener must be
		 * added to the composite that holds the fields, not to the fields themselves.
		 */
		public void paintControl(PaintEvent e) {
			Composite composite = (Composite) e.widget;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control child = children[i];
				if (child instanceof Text ||
					child instanceof StyledText ||
					child instanceof CCombo) {
					Rectangle bounds = child.getBounds();
					GC gc = e.gc;
					gc.setForeground(child.getBackground());
					// Inner ring one pixel outside the child in the child's own background colour,
					// then an outer ring two pixels out in the foreground colour. For a field at
					// (10, 10) sized 100x20 the rectangles are (9, 9, 101, 21) and (8, 8, 103,
					// 23).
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
				} else if (child instanceof List || child instanceof Tree || child instanceof Table) {				
					Rectangle bounds = child.getBounds();
					GC gc = e.gc;
					gc.setForeground(borderColor);
					// Lists, trees and tables get a single ring one pixel out in the registered
					// border colour; any other child gets no border.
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
