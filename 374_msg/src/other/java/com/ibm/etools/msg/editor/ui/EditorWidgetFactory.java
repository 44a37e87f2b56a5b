package com.ibm.etools.msg.editor.ui;
import com.ibm.etools.msg.coremodel.utilities.ui.HyperlinkHandler;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Factory that builds SWT widgets with one shared set of colors and fonts. It also acts as a paint
 * listener that draws borders for controls passed to paintBordersFor. The factory owns the colors
 * in its registry and the two fonts it creates, and dispose() releases them.
 */
public class EditorWidgetFactory implements PaintListener {

	public static final String copyright = "Licensed Material - Property of Northwind Tooling 5724-E11, 5724-E26 (c)Copyright Northwind Tooling 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling.";

	public final static String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
	public final static String COLOR_BACKGROUND = "__bg"; //$NON-NLS-1$
	public final static String COLOR_BORDER = "__border"; //$NON-NLS-1$
	public final static String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$
	public final static String COLOR_HYPERLINK = "__hyperlink"; //$NON-NLS-1$

	public final static int BORDER_STYLE = SWT.BORDER;

	/**
	 * Maps keys to colors created by registerColor. Only colors in this table are disposed by
	 * dispose(). System colors are never stored here, so they are never disposed.
	 */
	private Hashtable colorRegistry = new Hashtable();	/** a collection of colors to be disposed */

	private Color backgroundColor;
	private Color clientAreaColor;
	private Color foregroundColor;
	private Display display;
	private Font titleFont;
	private Font sectionFont;
	private Color borderColor;

	private HyperlinkHandler hyperlinkHandler;

	private int flatStyle = SWT.FLAT;
	private int border = SWT.NULL; //SWT.NULL is the same as SWT.NONE

	/**
	 * Creates a factory for the current display.
	 */
	public EditorWidgetFactory() {
		// Display.getCurrent() returns null off the UI thread, and initialize() then fails at
		// display.getSystemColor, so this constructor must run on the UI thread.
		this(Display.getCurrent());
	}
	
	/**
	 * Creates a factory for the given display.
	 * @param display Display
	 */
	public EditorWidgetFactory(Display display) {
		this.display = display;
		initialize();
	}
	
	public Button createPushButton(Composite parent, String text) {
		return createButton(parent, text, SWT.PUSH);
	}
	
	public Button createButton(Composite parent, String text, int style) {
		// SWT.FLAT is always added, whatever style the caller passes.
		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(this.backgroundColor);
		button.setForeground(this.foregroundColor);
		if (text != null)
			button.setText(text);
		return button;
	}
	
	public Button createRadioButton(Composite parent, String text, int style) {
		return createButton(parent, text, (SWT.RADIO) | style);
	}
	
	public Button createPushButton(Composite parent, String text, int style) {
		return createButton(parent, text, SWT.PUSH | style);
	}
	
	public Text createMultiTextField(Composite parent, boolean fillVertical) {
		Text text =
			new Text(
				parent,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		// The small width hint keeps a long text from widening the layout's preferred size;
		// grabbing excess horizontal space still stretches the field to the available width.
		gd.heightHint = 50;
		gd.widthHint = 10;
		gd.grabExcessHorizontalSpace = true;
		// Without fillVertical the field keeps its 50 pixel height hint instead of taking the
		// remaining vertical space.
		if (fillVertical) {
			gd.verticalAlignment = GridData.FILL;
			gd.grabExcessVerticalSpace = true;
		}
		text.setLayoutData(gd);
		return text;
	}
	
	public Combo createCombo(Composite parent, int style) {
		return new Combo(parent, this.flatStyle | style);
	}
	
	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NULL);
	}
	
	public Composite createComposite(Composite parent, int style) {
		return createComposite(parent, style, 1);
	}
	
	/**
	 * This method creates a composite used to separate other composites. It has
	 * the composite separator color as its background.
	 * @param parent, the parent composite
	 * @return Composite
	 */
	public Composite createCompositeSeparator(Composite parent) {
		Composite separator = new Composite(parent, SWT.NULL);
		//RGB 152, 170, 203
		separator.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
		return separator;
	}
	
	public Composite createComposite(Composite parent, int style, int nColumns) {
		Composite composite = new Composite(parent, style);
		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);
		layout.numColumns = nColumns;
		// Only the horizontal margin is changed; marginHeight keeps the GridLayout default.
		layout.marginWidth = 8;
		composite.setLayout(layout);
		composite.setLayoutData(data);
		composite.setBackground(this.backgroundColor);
		// force focus lost on the editor that has the current focus.
		composite.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				((Control) e.widget).setFocus();
			}
		});
		return composite;
	}
	
	public Composite createCompositeFillHorizontal(
		Composite parent,
		int style,
		int nColumns) {
		// Replaces the FILL_BOTH layout data set by createComposite, so the composite fills only
		// horizontally. The margin, background and mouse listener from createComposite remain.
		Composite composite = createComposite(parent, style, nColumns);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		return composite;
	}
	
	public Label createWrapLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP);
		label.setText(text);
		label.setBackground(this.clientAreaColor);
		label.setForeground(this.foregroundColor);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.FILL;
		// A wrapping label needs a width hint; without one its preferred width is the whole text
		// on a single line and it never wraps.
		gd.widthHint = 250;
		label.setLayoutData(gd);
		return label;
	}
	
	public Label createGridFiller(Composite parent) {
		// Null text leaves the label empty. It only occupies one grid cell.
		Label label = createLabel(parent, null, SWT.LEFT);
		label.setLayoutData(new GridData());
		return label;
	}
	
	public GridData createHorizontalFill() {
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		return gd;
	}
	
	public GridData createVerticalFill() {
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		return gd;
	}
	
	public Composite createHorizontalSeparator(
		Composite parent,
		int horizontalSpan) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = horizontalSpan;
		composite.setLayoutData(gd);
		// line above
		Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return composite;
	}
	
	public Composite createClearHorizontalSeparator(
		Composite parent,
		int horizontalSpan) {
		// createComposite has already set a layout with an 8 pixel margin, FILL_BOTH data, the
		// background and the focus listener. The layout and layout data are replaced below, but
		// the background and listener stay.
		Composite composite = createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = horizontalSpan;
		composite.setLayoutData(gd);
		// empty label giving the separator its height
		Control label = createLabel(composite, null, SWT.HORIZONTAL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// This 6 pixel height is the whole visible height of the separator, because every margin
		// and spacing above is zero.
		gd.heightHint = 6;
		label.setLayoutData(gd);
		return composite;
	}
	
	public Group createGroupFillBoth(
		Composite parent,
		String label,
		int cols) {
		Group groupChild = new Group(parent, SWT.NONE);
		groupChild.setBackground(this.backgroundColor);
		if (label != null)
			groupChild.setText(label);
		groupChild.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				((Control) e.widget).setFocus();
			}
		});
		GridLayout layout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_BOTH);
		layout.numColumns = cols;
		layout.marginHeight = 0;
		groupChild.setLayout(layout);
		groupChild.setLayoutData(gd);
		return groupChild;
	}
	
	public Group createGroupFillHorizontal(
		Composite parent,
		String label,
		int cols) {
		Group group = createGroupFillBoth(parent, label, cols);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return group;
	}
	
	public Label createHeadingLabel(
		Composite parent,
		String text,
		Color color) {
		Label label = new Label(parent, SWT.NULL);
		label.setText(text);
		label.setBackground((backgroundColor));
		label.setForeground((foregroundColor));
		// On the motif platform the JFace banner font is used instead of sectionFont. The color
		// argument does not affect the result.
		if (SWT.getPlatform().equals("motif")) //$NON-NLS-1$
			label.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		else
			label.setFont(this.sectionFont);
		return label;
	}
	
	public Button createImageButton(
		Composite parent,
		String text,
		Image image,
		int style) {
		// The text is shown only as a tooltip; the button face shows the image alone.
		Button button = new Button(parent, style | SWT.FLAT);
		button.setBackground(this.backgroundColor);
		button.setForeground(this.foregroundColor);
		if (image != null)
			button.setImage(image);
		if (text != null)
			button.setToolTipText(text);
		return button;
	}
	
	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NULL);
	}
	
	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		if (text != null)
			label.setText(text);
		label.setBackground(this.backgroundColor);
		label.setForeground(this.foregroundColor);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		label.setLayoutData(gd);
		return label;
	}
	
	public List createList(Composite parent) {
		return createList(parent, SWT.BORDER);
	}
	
	public List createList(Composite parent, int style) {
		List list = new List(parent, style);
		list.setBackground(this.clientAreaColor);
		list.setForeground(this.foregroundColor);
		return list;
	}
	
	public TabFolder createTabFolder(Composite parent, int style) {
		TabFolder tabFolder = new TabFolder(parent, style);
		tabFolder.setBackground(this.backgroundColor);
		tabFolder.setForeground(this.foregroundColor);
		tabFolder.setFont(parent.getFont());
		return tabFolder;
	}
	
	public Table createTable(Composite parent) {
		return createTable(parent, SWT.BORDER);
	}
	
	public Table createTable(Composite parent, int style) {
		Table table = new Table(parent, style);
		table.setBackground(this.clientAreaColor);
		table.setForeground(this.foregroundColor);
		return table;
	}
	
	public TableTree createTableTree(Composite parent, int style) {
		TableTree tableTree = new TableTree(parent, style);
		tableTree.setBackground(this.clientAreaColor);
		tableTree.setForeground(this.foregroundColor);
		return tableTree;
	}
	
	/**
	 * 
	 * @param parent Composite
	 * @param initialText String
	 * @return Text
	 */
	public Text createText(Composite parent, String initialText) {
		return createText(parent, initialText, SWT.NULL);
	}
	
	public Text createText(Composite parent, String value, int style) {
		// SWT.BORDER is always added to the caller's style.
		Text text = new Text(parent, SWT.BORDER | style);
		if (value != null)
			text.setText(value);
		return text;
	}
	
	/**
	 * This method is used to create a title label. It uses the font
	 * titleFont, a bold 12 point version of the banner font, and the
	 * factory's background color.
	 * @param parent Composite
	 * @param text String
	 */
	public Label createTitleLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getTitleFont());
		label.setText(text);
		label.setBackground((this.backgroundColor));
		label.setForeground((this.foregroundColor));
		return label;
	}
	
	/**
	 * This method is used to create a Label that will be used to separate 
	 * different sections on the wizard pages.
	 * @param parent - The parent composite.
	 */
	public Label createSectionLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP);
		label.setFont(getSectionFont());
		label.setText(text);
		label.setBackground((this.backgroundColor));
		label.setForeground((this.foregroundColor));
		return label;
	}
	
	/** 
	 * Disposes of the colors and fonts created by this factory.
	 */
	public void dispose() {
		// Disposes every registered color, including the hyperlink color and any colors registered
		// by callers, so any Color obtained from getColor is unusable afterwards. System colors
		// used as foreground and background are not disposed.
		for (Enumeration enumColor = this.colorRegistry.elements();
			enumColor.hasMoreElements();
			) {
			((Color) enumColor.nextElement()).dispose();
		}
		this.titleFont.dispose();
		this.sectionFont.dispose();
		// After this, getColor and registerColor throw NullPointerException, and a second call to
		// dispose() fails in the loop. The factory must not be used after dispose().
		this.colorRegistry = null;
	}
	
	/**
	 * Returns the background color used by widget factory.
	 * @return Color
	 */
	public Color getBackgroundColor() {
		return this.backgroundColor;
	}
	
	/**
	 * Returns the border color used by widget factory.
	 * @return Color
	 */
	public Color getBorderColor() {
		return this.borderColor;
	}
	
	/**
	 * Returns the client area color used by widget factory.
	 * @return Color
	 */
	public Color getClientAreaColor() {
		return this.clientAreaColor;
	}
	
	public Color getColor(String key) {
		return (Color) this.colorRegistry.get(key);
	}
	
	public Color getForegroundColor() {
		return this.foregroundColor;
	}
	
	/**
	 * Returns the font used for title labels.
	 * @return Font
	 */
	public Font getTitleFont() {
		return this.titleFont;
	}
	
	/**
	 * Returns the font used for section labels.
	 * @return Font
	 */
	public Font getSectionFont() {
		return this.sectionFont;
	}
	
	/**
	 * Initialize colors, fonts and the hyperlink handler.
	 */
	private void initialize() {
		// These colors must be registered before getColor is read below, or borderColor would be
		// null.
		registerColor(COLOR_BACKGROUND, 255, 255, 255);
		registerColor(COLOR_BORDER, 195, 191, 179);
		registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
		registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
		this.borderColor = getColor(COLOR_BORDER);
		// Foreground and background are system list colors rather than the registered
		// COLOR_BACKGROUND entry, so widgets follow the platform theme.
		this.foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		this.clientAreaColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		// Background and client area share one Color instance, so both getters return the same
		// object.
		this.backgroundColor = clientAreaColor;
		// Get the banner font to base out title fonts off of.
		FontData[] fData = JFaceResources.getFontRegistry().get(
			JFaceResources.BANNER_FONT).getFontData();
		// Only the face name of the first banner font entry is reused. The sizes are fixed at 12
		// and 8 point bold, and these fonts belong to this factory.
		this.titleFont = new Font(display, fData[0].getName(), 12, SWT.BOLD);
		this.sectionFont = new Font(display, fData[0].getName(), 8, SWT.BOLD);
		this.hyperlinkHandler = new HyperlinkHandler();
		// Registering the hyperlink color means dispose() releases it together with the other
		// colors.
		this.hyperlinkHandler.setForeground(registerColor(COLOR_HYPERLINK, 0, 0, 153));
		this.hyperlinkHandler.setBackground(this.backgroundColor);
	}
	
	/** 
	 * Paint borders for the specified composite.
	 */
	public void paintBordersFor(Composite parent) {
		// The listener is added to the given control itself. paintControl draws only when that
		// control is a Text, List, Tree or Table.
		parent.addPaintListener(this);
	}
	
	/**
	 * Registers the color in this factory. The color will be disposed automatically
	 * when this factory is disposed.
	 * @param key the color key
	 * @param red the red value
	 * @param green the green value
	 * @param blue the blue value
	 * @return Color
	 */
	public Color registerColor(String key, int red, int green, int blue) {
		// Each call allocates a new Color. Reusing a key replaces the table entry, so the earlier
		// Color is no longer reachable from the registry and dispose() will not release it.
		Color color = new Color(display, red, green, blue);
		colorRegistry.put(key, color);
		return color;
	}
	
	/**
	 * Sets the background color of the children of the given control, recursively,
	 * to the background color of the factory.
	 */
	public void setChildrenBackgroundColor(Control control) {
		// Group is a Composite, so the second test adds nothing. Only descendants are recolored,
		// not the control passed in, and recursion goes as deep as the widget tree.
		if (control instanceof Composite || control instanceof Group) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setBackground(this.backgroundColor);
				setChildrenBackgroundColor(children[i]);
			}
		}
	}
	
	/**
	 * Draws a border around text, list, tree and table controls.
	 *
	 * @param e the paint event
	 */
	public void paintControl(PaintEvent e) {
		Control c = (Control) e.widget;
		if (c instanceof Text
			|| c instanceof List
			|| c instanceof Tree
			|| c instanceof Table) {
			Rectangle b = c.getBounds();
			GC gc = e.gc;
			// Worked example with bounds x=10, y=20, w=100, h=30. The first rectangle starts at
			// (9,19) with size 101x31 and covers pixels 9..110 by 19..50, a one pixel ring just
			// outside the control, drawn in the control's background.
			gc.setForeground(c.getBackground());
			gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
			// The second rectangle starts at (8,18) with size 103x33 and covers 8..111 by 18..51,
			// giving a one pixel ring in the foreground color outside the first ring.
			gc.setForeground(this.foregroundColor);
			gc.drawRectangle(b.x - 2, b.y - 2, b.width + 3, b.height + 3);
		}
	}
	
	/**
	 * Sets the color of hyperlinks. Any hyperlink that is created using this factory
	 * would draw text in this color.
	 * @param color The color to set
	 */
	public void setHyperlinkColor(Color color) {
		// All hyperlinks registered through this factory share one handler, so this changes the
		// color of every such link, not only links created later.
		hyperlinkHandler.setForeground(color);
	}
	
	/**
	 * Sets the color of a hyperlink with the focus. Hyperlinks that are made
	 * out of controls that can receive focus would paint the text with this color.
	 * @param hoverColor The hoverColor to set
	 */
	public void setHyperlinkHoverColor(Color hoverColor) {
		// This hover color is shared by every link registered with this factory's handler.
		hyperlinkHandler.setActiveForeground(hoverColor);
	}
	
	/**
	 * Sets the mode in which hyperlink text gest underlined. See <code>HyperlinkHandler</code>
	 * mode constants for details.
	 * @param underlineMode The underlineMode to set.
	 */
	public void setHyperlinkUnderlineMode(int underlineMode) {
		hyperlinkHandler.setHyperlinkUnderlineMode(underlineMode);
	}
	
	/**
	 * The passed control becomes a hyperlink. It will look like a hyperlink (the
	 * text gets underlined and cursor is set tate pointing finger). It is also
	 * painted using the color appropriate for the current state.
	 * @param c Control to convert
	 */
	public void turnIntoHyperlink(Control c, IHyperlinkListener listener) {
		// The control is registered with the factory's shared handler, so the color and underline
		// settings apply to it.
		hyperlinkHandler.registerHyperlink(c, listener);
	}
	
	/**
	 * Creates a label that will be hyperlinked. That is, as the mouse enter/exits,
	 * link specific events will be fired.
	 * @param parent Composite
	 * @param text String
	 * @param listener HyperlinkListener
	 * @return Label
	 */
	public Label createHyperlinkLabel(
		Composite parent,
		String text,
		IHyperlinkListener listener) {
		return createHyperlinkLabel(parent, text, listener, SWT.NULL);
	}
	
	/**
	 * Creates a label that will be hyperlinked. That is, as the mouse enter/exits,
	 * link specific events will be fired.
	 * @param parent Composite
	 * @param text String
	 * @param listener HyperlinkListener
	 * @param alignment int
	 * @return Label
	 */
	public Label createHyperlinkLabel(
		Composite parent,
		String text,
		IHyperlinkListener listener,
		int alignment) {
		// The alignment value is passed as the label's SWT style bits.
		Label label = createLabel(parent, text, alignment);
		turnIntoHyperlink(label, listener);
		return label;
	}
	
	/**
	 * Returns the color used with hyperlinks that do not have the focus.
	 * @return Color The color of the hyperlink
	 */
	public Color getHyperlinkColor() {
		return hyperlinkHandler.getForeground();
	}
	
	/**
	 * Returns the cursor shown over hyperlinks.
	 * @return Cursor The hyperlink cursor
	 */
	public Cursor getHyperlinkCursor() {
		return hyperlinkHandler.getHyperlinkCursor();
	}
	
	/**
	 * Returns the color used with hyperlinks that do have the focus.
	 * @return Color The color of the hyperlink
	 */
	public Color getHyperlinkHoverColor() {
		return hyperlinkHandler.getActiveForeground();
	}
	
	/**
	 * Returns the mode in which hyperlinks are underlined.
	 * @return int The mode
	 */
	public int getHyperlinkUnderlineMode() {
		return hyperlinkHandler.getHyperlinkUnderlineMode();
	}
}
