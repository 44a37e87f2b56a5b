/*
 * Builds SWT, JFace and Forms widgets with a shared look: each method creates a control, gives it
 * grid layout data and, in editor style, flat borders plus the list background and foreground
 * colors. The constructor takes the display from the active workbench shell, then initialize
 * creates the colors, fonts and hyperlink handler that later calls reuse. Registered colors, the
 * two bold fonts, the hyperlink handler and a lazily made FormToolkit are owned by the factory and
 * released together by dispose, after which the factory must not be used. The instance is also a
 * paint listener that draws borders for composites passed to paintBordersFor.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ViewForm;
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
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.PageBook;

/**
 * Helper class to construct various widgets.
 */
public class EditorWidgetFactory implements PaintListener {

public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$
public static final String COLOR_HYPERLINK = "__hyperlink"; //$NON-NLS-1$

/**
 * Maps string keys to Color objects this factory created; dispose releases every stored color, so
 * only colors made through registerColor belong here, never system colors.
 */
private Hashtable fColorRegistry = new Hashtable();
/**
 * Background and foreground come from the display's system list colors in initialize and are kept
 * out of the registry, because system colors are owned by the display and must not be disposed.
 */
private Color fBackgroundColor;
private Color fForegroundColor;
private Display fDisplay;
private Font fTitleFont;
private Font fSectionFont;
private Color fBorderColor;
private HyperlinkHandler fHyperlinkHandler;

/**
 * Created on the first getFormToolkit call and shared by all sections; it stays null until then,
 * which dispose checks.
 */
private FormToolkit fFormToolkit = null;

// If this is for Editor page
private boolean fEditorStyle = true;
public boolean getEditorStyle() { return fEditorStyle; }

/**
 * Order matters: fDisplay must be set before initialize, because registerColor and the font
 * constructors use it; the editor style is applied afterwards and does not affect the resources
 * initialize creates.
 */
public EditorWidgetFactory(boolean isEditorStyle) {
    // Get the display from the active shell
    fDisplay = WorkbenchUtil.getActiveWorkbenchShell().getDisplay();
    initialize();
    // set whether we are dealing with an editor
    setEditorStyle(isEditorStyle);
}

public Button createPushButton(Composite parent, String label) {
    return createButton(parent, label, SWT.PUSH);
}

/**
 * Central builder behind every button variant; in editor style it adds SWT.FLAT to the caller's
 * style and paints the list colors, otherwise it keeps the native look. A null label leaves the
 * text unset, which createImageButton relies on.
 */
private Button createButton(Composite parent, String label, int style) {
    Button button = null;
    if (fEditorStyle) {
	button = new Button(parent, style|SWT.FLAT);
	button.setBackground(getBackgroundColor());
	button.setForeground(getForegroundColor());
    } else {
        button = new Button(parent, style);
    }
    if (label != null)
        button.setText(label);
    return button;
}

public Button createCheckButton(Composite parent, String label) {
    return createButton(parent, label, SWT.CHECK);
}

public Button createRadioButton(Composite parent, String label) {
    return createButton(parent, label, SWT.RADIO);
}

public Button createRadioButton(Composite parent, String label, int style) {
    return createButton(parent, label, style | SWT.RADIO);
}

public Button createPushButton(Composite parent, String label, int style) {
    return createButton(parent, label, style | SWT.PUSH);
}

/**
 * With remove-all-when-shown set, JFace empties the menu before each showing, so the listener must
 * rebuild the entries on every opening; the created menu is attached to the viewer's control.
 */
public MenuManager createContextMenuFor(ContentViewer viewer,
	IMenuListener listener) {
    MenuManager menu;
    menu = new MenuManager("#PopUp"); //$NON-NLS-1$

    menu.setRemoveAllWhenShown(true);
    menu.addMenuListener(listener);

    Menu contextMenu = menu.createContextMenu(viewer.getControl());
    viewer.getControl().setMenu(contextMenu);
    return menu;
}

/**
 * Hints of 50 by 10 pixels only set the preferred size; the field always grabs spare width, and
 * also spare height when fillVertically is true.
 */
public Text createMultiTextField(Composite parent, boolean fillVertically) {
    Text text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.heightHint = 50;
    data.widthHint = 10;
    data.grabExcessHorizontalSpace = true;

    if (fillVertically) {
        data.verticalAlignment = GridData.FILL;
        data.grabExcessVerticalSpace = true;
    }
    text.setLayoutData(data);

    return text;
}

/**
 * Editor style adds SWT.FLAT; both branches keep a bordered drop-down and make the combo fill and
 * grab horizontal space.
 */
public Combo createEditableCombo(Composite parent, int style) {
    Combo combo = null;
    if (fEditorStyle) {
	    combo = new Combo(parent, style | SWT.DROP_DOWN | SWT.BORDER | SWT.FLAT);
    } else {
    	combo = new Combo(parent, style | SWT.DROP_DOWN | SWT.BORDER);
    }
    GridData data = new GridData();

    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    combo.setLayoutData(data);

    return combo;
}

/**
 * Read-only variant: the same layout as createEditableCombo with SWT.READ_ONLY added to the style.
 */
public Combo createCombo(Composite parent, int style) {
    return createEditableCombo(parent, style | SWT.READ_ONLY);
}

public CCombo createCustomCombo(Composite parent, int style) {
    return createEditableCustomCombo(parent, style | SWT.READ_ONLY);
}

/**
 * Same style and layout rules as createEditableCombo, applied to the custom-drawn CCombo.
 */
public CCombo createEditableCustomCombo(Composite parent, int style) {
    CCombo combo = null;
    if (fEditorStyle) {
	    combo = new CCombo(parent, style | SWT.DROP_DOWN | SWT.BORDER | SWT.FLAT);
    } else {
    	combo = new CCombo(parent, style | SWT.DROP_DOWN | SWT.BORDER);
    }
    GridData data = null;

    data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    combo.setLayoutData(data);

    return combo;
}

public Composite createComposite(Composite parent) {
    return createComposite(parent, SWT.NONE);
}

public Composite createComposite(Composite parent, int style) {
    return createComposite(parent, style, 1);
}

/**
 * Paints a plain composite in the registered separator color; it gets no layout data, so its size
 * is left to the parent's layout.
 */
public Composite createCompositeSeparator(Composite prev) {
    Composite separator = new Composite(prev, SWT.NONE);
    separator.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
    return separator;
}

/**
 * Makes a zero-margin grid of the given column count with a 3 pixel bottom margin and puts a label
 * first that spans labelColumnSpan columns; callers fill the remaining cells.
 */
public Composite createPhysicalFormatAppliesToDomain_LabelInComposite(
							Composite parent, 
							int columns, 
							int labelColumnSpan,
							String labelString) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    layout.numColumns = columns;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.marginBottom = 3;
    composite.setLayout(layout);

    composite.setLayoutData(data);

    if (fEditorStyle) {
	    composite.setBackground(getBackgroundColor());
    }

    Label physicalFormatLabel = createLabel(composite, labelString, SWT.NONE);
    // The cast holds because createLabel always attaches a GridData, so the span set here changes
    // the label's own layout.
    data = (GridData) physicalFormatLabel.getLayoutData();

    data.horizontalSpan = labelColumnSpan;
                            	
    return composite;
}


/**
 * Main composite builder: a GridLayout with the given column count, 8 pixel side margins and
 * fill-both layout data.
 */
public Composite createComposite(Composite parent, int style, int columns) {
    Composite composite = new Composite(parent, style);
    GridLayout layout = new GridLayout();
    GridData data = new GridData(GridData.FILL_BOTH);
    layout.numColumns = columns;
    layout.marginWidth = 8;
    composite.setLayout(layout);
    composite.setLayoutData(data);

    if (fEditorStyle) {
        composite.setBackground(getBackgroundColor());
    }

    // A mouse press on an empty area moves focus to the composite itself.
    composite.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
    	((Control) e.widget).setFocus();
        }
    });

    return composite;
}

/**
 * Replaces createComposite's fill-both data so the composite stretches across only and keeps its
 * natural height.
 */
public Composite createCompositeFillHorizontal(Composite parent, int style, int columns) {
	Composite composite = createComposite(parent, style, columns);
	GridData data = new GridData(GridData.GRAB_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL);
	composite.setLayoutData(data);
	return composite;
}

/**
 * Like createCompositeFillHorizontal, and the cast of the layout holds because createComposite
 * always installs a GridLayout; zeroing its side margin removes the 8 pixels createComposite set.
 */
public Composite createSectionClientCompositeFillHorizontal(Composite parent, int style, int columns) {
	Composite composite = createComposite(parent, style, columns);
	GridData data = new GridData(GridData.GRAB_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL);
	composite.setLayoutData(data);
	((GridLayout)composite.getLayout()).marginWidth = 0;
	return composite;
}

public PageBook createPageBook(Composite parent, int style) {
    PageBook book = new PageBook(parent, style);
    if (fEditorStyle) {
    	book.setBackground(getBackgroundColor());
    }
    return book;
}

/**
 * SWT.WRAP with a 250 pixel width hint gives the label a preferred width at which text wraps,
 * while fill and grab let it widen with the parent.
 */
public Label createWrapLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.WRAP);
    label.setText(text);

    if (fEditorStyle) {
	    label.setBackground(getBackgroundColor());
	    label.setForeground(getForegroundColor());
    }

    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.grabExcessHorizontalSpace = true;
    gd.verticalAlignment = GridData.FILL;
    gd.widthHint = 250;

    label.setLayoutData(gd);

    return label;
}

/**
 * Same as the two-argument version, except the given color becomes the foreground; it is applied
 * only in editor style and ignored otherwise.
 */
public Label createWrapLabel(Composite parent, String text,Color color) {
	Label label = new Label(parent, SWT.WRAP);
	label.setText(text);
	
	if (fEditorStyle) {
		label.setBackground(getBackgroundColor());
		label.setForeground(color);
	}
	
	GridData gd = new GridData();
	gd.horizontalAlignment = GridData.FILL;
	gd.grabExcessHorizontalSpace = true;
	gd.verticalAlignment = GridData.FILL;
	gd.widthHint = 250;
	
	label.setLayoutData(gd);
	
	return label;
}

/**
 * Empty label that occupies a grid cell; the fresh default GridData replaces createLabel's
 * horizontal fill so the filler takes no extra width.
 */
public Label createGridFiller(Composite composite) {
    Label label = createLabel(composite, null, SWT.LEFT);
    GridData data = new GridData();

    label.setLayoutData(data);

    return label;
}

/**
 * Each call returns a new GridData, since one layout data instance must not be shared by several
 * controls.
 */
public GridData createHorizontalFill() {
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    return data;
}

public GridData createVerticalFill() {
    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.grabExcessVerticalSpace = true;
    return data;
}

/**
 * Wraps an SWT separator line in a zero-margin, zero-spacing composite spanning columnSpan cells,
 * so the line reaches across the parent's width.
 */
public Composite createHorizontalSeparator(Composite parent, int columnSpan) {
    Composite separator = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 0;
    separator.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = columnSpan;
    separator.setLayoutData(data);
    new Label(separator, SWT.HORIZONTAL | SWT.SEPARATOR)
	    .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    return separator;
}

/**
 * Built through createComposite, so it gets the editor background and focus listener, but its
 * layout is then replaced with a spacing-free one; the text-less label with a 6 pixel height hint
 * leaves a blank gap rather than a drawn line.
 */
public Composite createClearHorizontalSeparator(Composite parent, int columnSpan) {
	Composite separator = createComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 0;
    separator.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = columnSpan;
    separator.setLayoutData(data);
    Label theLabel = createLabel(separator, null, SWT.HORIZONTAL);
    GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
    labelData.heightHint = 6;
    theLabel.setLayoutData(labelData);
    
    return separator;
}

/**
 * columnSpan sets the number of columns inside the group, not a span in the parent; a null name
 * leaves the group untitled.
 */
public Group createGroupFillBoth(Composite parent, String names,
	int columnSpan) {
    Group group = new Group(parent, SWT.NONE);
    if (fEditorStyle) {
    	group.setBackground(getBackgroundColor());
    }
    if (names != null) {
    	group.setText(names);
    }

    group.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
    	((Control) e.widget).setFocus();
        }
    });

    GridLayout layout = new GridLayout();
    GridData data = new GridData(GridData.FILL_BOTH);
    layout.numColumns = columnSpan;
    group.setLayout(layout);
    group.setLayoutData(data);

    return group;
}

/**
 * One-column grid with no vertical margin, filling both directions.
 */
public ViewForm createViewForm(Composite parent) {
    ViewForm group = new ViewForm(parent, SWT.NONE);
    if (fEditorStyle) {
    	group.setBackground(getBackgroundColor());
    }

    GridLayout layout = new GridLayout();
    GridData data = new GridData(GridData.FILL_BOTH);
    layout.numColumns = 1;
    layout.marginHeight = 0;
    group.setLayout(layout);
    group.setLayoutData(data);

    return group;
}


/**
 * Reuses createGroupFillBoth, then swaps its layout data for horizontal fill only.
 */
public Group createGroupFillHorizontal(Composite parent, String names,
	int columnSpan) {
	Group group = createGroupFillBoth(parent, names, columnSpan);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(data);
    return group;
}

public CLabel createHeadingLabel(Composite parent, String heading) {
    return createHeadingLabel(parent, heading, SWT.NONE);
}

/**
 * The banner font belongs to the JFace font registry, so dispose does not release it.
 */
public CLabel createHeadingLabel(Composite parent, String heading, int style) {
    CLabel label = new CLabel(parent, style);
    GridLayout ldd = new GridLayout();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);

    label.setLayout(ldd);
    label.setLayoutData(gd);
    label.setText(heading);
    if (fEditorStyle) {
	    label.setBackground(getBackgroundColor());
	    label.setForeground(getForegroundColor());
    }
    label.setFont(JFaceResources.getFontRegistry().get(
    		JFaceResources.BANNER_FONT));
    return label;
}

/**
 * braceFlags is passed through as the whole style, so the caller picks push, toggle or other
 * kinds; image and tooltip are each set only when non-null.
 */
public Button createImageButton(Composite parent, String tooltip,
	Image image, int braceFlags) {
    Button button = createButton(parent, null, braceFlags);
    if (fEditorStyle) {
	    button.setBackground(getBackgroundColor());
	    button.setForeground(getForegroundColor());
    }
    if (image != null) {
    	button.setImage(image);
    }
    if (tooltip != null) {
    	button.setToolTipText(tooltip);
    }
    return button;
}

public Label createLabel(Composite parent, String text) {
    return createLabel(parent, text, SWT.NONE);
}

/**
 * Every label made here carries a GridData with horizontal fill;
 * createPhysicalFormatAppliesToDomain_LabelInComposite casts it and createGridFiller replaces it.
 */
public Label createLabel(Composite parent, String text, int style) {
    Label label = new Label(parent, style);
    if (text != null) {
    	label.setText(text);
    }
    if (fEditorStyle) {
	    label.setBackground(getBackgroundColor());
	    label.setForeground(getForegroundColor());
    }
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    label.setLayoutData(data);

    return label;
}

/**
 * Default style scrolls both ways and has a border; the list fills both directions of its grid
 * cell.
 */
public List createList(Composite parent) {
    return createList(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
}

public List createList(Composite parent, int flags) {
    List list = new List(parent, flags);
    list.setLayoutData(new GridData(GridData.FILL_BOTH));

    if (fEditorStyle) {
	    list.setBackground(getBackgroundColor());
	    list.setForeground(getForegroundColor());
    }

    return list;
}

/**
 * The folder's style comes wholly from flags and it takes its parent's font.
 */
public TabFolder createTabFolder(Composite parent, int flags) {
    TabFolder folder = new TabFolder(parent, flags);

    if (fEditorStyle) {
	    folder.setBackground(getBackgroundColor());
	    folder.setForeground(getForegroundColor());
    }
    folder.setFont(parent.getFont());
    return folder;
}

public Table createTable(Composite parent) {
    return createTable(parent, SWT.BORDER);
}

/**
 * Unlike the list, the table gets no layout data, so the caller supplies it.
 */
public Table createTable(Composite parent, int flags) {
    Table table = new Table(parent, flags);

    if (fEditorStyle) {
	    table.setBackground(getBackgroundColor());
	    table.setForeground(fForegroundColor);
    }

    return table;
}

/**
 * Like createTable, the tree gets no layout data and its style comes wholly from flags.
 */
public Tree createTree(Composite parent, int flags) {
    Tree tree = new Tree(parent, flags);

    if (fEditorStyle) {
	    tree.setBackground(getBackgroundColor());
	    tree.setForeground(getForegroundColor());
    }

    return tree;
}

public Text createText(Composite parent) {
    return createText(parent, null, SWT.NONE);
}

public Text createText(Composite parent, String value) {
    return createText(parent, value, SWT.NONE);
}

/**
 * SWT.SINGLE and SWT.BORDER are always added to the caller's style and a null value leaves the
 * field empty; text fields get no editor colors in either style.
 */
public Text createText(Composite parent, String value, int style) {
    Text text = new Text(parent, SWT.SINGLE | SWT.BORDER | style);

    if (value != null) {
    	text.setText(value);
    }
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    text.setLayoutData(data);

    return text;
}
/**
 * Releases everything the factory created: each registered color, the title and section fonts, the
 * hyperlink handler and the toolkit if one was made. The registry and handler become null, so the
 * factory must not be used, or disposed again, afterwards.
 */
public void dispose() {

    for (Enumeration enumeration = fColorRegistry.elements(); enumeration
	    .hasMoreElements();) {
	Color color = (Color) enumeration.nextElement();
	color.dispose();
    }
    getTitleFont().dispose();
    getSectionFont().dispose();
    fColorRegistry = null;
    
    fHyperlinkHandler.dispose();
    fHyperlinkHandler = null;
    if (fFormToolkit != null) {
    	fFormToolkit.dispose();
    	fFormToolkit = null;
    }

}

public Color getBackgroundColor() {
    return fBackgroundColor;
}

public Color getBorderColor() {
    return fBorderColor;
}

/**
 * Returns null for a key never passed to registerColor.
 */
public Color getColor(String key) {
    return (Color) fColorRegistry.get(key);
}


public Color getForegroundColor() {
    return fForegroundColor;
}


/**
 * Returns the default color for the Section Header
 * 
 */
public Color getDefaultHeaderColor() {
    return getColor(DEFAULT_HEADER_COLOR);
}

public Font getTitleFont() {
    return fTitleFont;
}

/**
 * True only when the widget exists and has not been disposed.
 */
public static boolean okToUse(Widget widget) {

    return (widget != null && !widget.isDisposed());
}

public Font getSectionFont() {
    return fSectionFont;
}

/**
 * Registers the three fixed colors and reads the border color back from the registry. Both fonts
 * take the name of the first banner font entry and differ only in size, 12 point bold for titles
 * and 8 point bold for sections; they are new Font objects, so dispose frees them.
 */
private void initialize() {

    registerColor(COLOR_BORDER, 195, 191, 179);
    registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
    registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
    fBorderColor = getColor(COLOR_BORDER);
    fForegroundColor = fDisplay.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
    fBackgroundColor = fDisplay.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
    FontData[] fontData = JFaceResources.getFontRegistry()
	    .get(JFaceResources.BANNER_FONT).getFontData();
    fTitleFont = new Font(fDisplay, fontData[0].getName(), 12, SWT.BOLD);
    fSectionFont = new Font(fDisplay, fontData[0].getName(), 8, SWT.BOLD);
    fHyperlinkHandler = new HyperlinkHandler();
    // The hyperlink color is registered too, so dispose frees it with the others.
    fHyperlinkHandler.setForeground(registerColor(COLOR_HYPERLINK,0,0,153));
    fHyperlinkHandler.setBackground(getBackgroundColor());
    
}

/**
 * Adds this factory as a paint listener on parent, so paintControl runs on each paint of that
 * composite.
 */
public void paintBordersFor(Composite parent) {
    parent.addPaintListener(this);
}

/**
 * Creates a new Color on the factory's display and stores it under key; reusing a key replaces the
 * entry, so only the newest color for that key is freed by dispose. The color is returned for
 * immediate use.
 */
public Color registerColor(String key, int red, int green, int blue) {
    Color color = new Color(fDisplay, red, green, blue);
    fColorRegistry.put(key, color);
    return color;
}

/**
 * Walks the subtree depth first, giving each descendant the factory background; the control passed
 * in keeps its own color and non-composites are left unchanged.
 */
public void setChildrenBackgroundColor(Control control) {
    if (control instanceof Composite || control instanceof Group) {
	Control[] children = ((Composite) control).getChildren();
	for (int i = 0; i < children.length; i++) {
	    children[i].setBackground(getBackgroundColor());
	    // recursive call for the children
	    setChildrenBackgroundColor(children[i]);
	}
	return;
    }
}

/**
 * Draws two rectangles around the painted control when it is a text, list, tree or table: the
 * inner in the control's background, the outer in the factory foreground. For bounds x=10, y=20,
 * width 100, height 30 the inner is (9,19,101,31) and the outer (8,18,103,33), each one pixel
 * outside the last.
 */
public void paintControl(PaintEvent e) {
    Control widget = (Control) e.widget;

    if (widget instanceof Text || widget instanceof List
	    || widget instanceof Tree || widget instanceof Table) {
        Rectangle b = widget.getBounds();
        GC gc = e.gc;

        gc.setForeground(widget.getBackground());
        gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
        gc.setForeground(getForegroundColor());
        gc.drawRectangle(b.x - 2, b.y - 2, b.width + 3, b.height + 3);
    }
}

/**
 * Sets the color of hyperlinks to c
 */
public void setHyperlinkColor(Color c) {
	fHyperlinkHandler.setForeground(c);
}

/**
 * Sets the hover color of hyperlinks to c
 */
public void setHyperlinkHoverColor(Color c) {
	fHyperlinkHandler.setActiveForeground(c);
}

/**
 * Sets the underline mode for hyperlinks. 
 */
public void setHyperlinkUnderlineMode(int mode) {
	fHyperlinkHandler.setHyperlinkUnderlineMode(mode);
}
/**
 * Hands the control and listener to the shared hyperlink handler, which the factory keeps and
 * disposes.
 */
public void turnIntoHyperlink(Control control, IHyperlinkListener listener) {
	fHyperlinkHandler.registerHyperlink(control, listener);
}

public Label createHyperlinkLabel(Composite parent, String text, IHyperlinkListener hyperlinkListener) {
	return createHyperlinkLabel(parent, text, hyperlinkListener, SWT.NONE);
	
}
/**
 * A normal label from createLabel, then registered with the hyperlink handler.
 */
public Label createHyperlinkLabel(Composite parent, String text, IHyperlinkListener hyperlinkListener, int style) {
	Label label = createLabel(parent, text, style);
	turnIntoHyperlink(label, hyperlinkListener);
	return label;
}
/**
 * Returns the color used for hyperlinks.
 *  
 * @return Color
 */
public Color getHyperlinkColor() {
	return fHyperlinkHandler.getForeground();
}

/**
 * Returns the cursor used for hyperlinks.
 * @return Cursor
 */
public Cursor getHyperlinkCursor() {
	return fHyperlinkHandler.getHyperlinkCursor();
}

/**
 * Returns the color used for hyperlink when has focus.
 * 
 * @return Color
 */
public Color getHyperlinkHoverColor() {
	return fHyperlinkHandler.getActiveForeground();
}

/**
 * Returns the mode used for drawing underline on hyperlinks.
 * 
 * @return mode 
 */
public int getHyperlinkUnderlineMode() {
	return fHyperlinkHandler.getHyperlinkUnderlineMode();
}

public void setEditorStyle(boolean isEditorStyle) {
	fEditorStyle = isEditorStyle;
}

/**
 * Returns null without creating anything when parent or sectionText is null. Otherwise the shared
 * FormToolkit, made from the parent's display on first use, builds the section, which then gets a
 * grid layout with 8 pixel side margins and fill-both data.
 */
public Section createSection(Composite parent, String sectionText, int style, int columns) {
		
	Section section = null;
	
	if (parent != null && sectionText != null) {
	
		section = getFormToolkit(parent.getDisplay()).createSection(parent, style);
		section.setText(sectionText);
		
	    GridLayout layout = new GridLayout();
	    GridData data = new GridData(GridData.FILL_BOTH);
	    layout.numColumns = columns;
	    layout.marginWidth = 8;
	    section.setLayout(layout);
	    section.setLayoutData(data);
	
	    if (fEditorStyle) {
	        section.setBackground(getBackgroundColor());
	    }
    }

    return section;
}

/**
 * Makes one toolkit lazily; later calls return it and ignore the display argument.
 */
public FormToolkit getFormToolkit(Display display) {
	if (fFormToolkit == null) {
		fFormToolkit = new FormToolkit(display);
	}
	return fFormToolkit;
}
/**
 * Passes on a null from createSection and swaps layout data only when a section was made.
 */
public Section createSectionFillHorizontal(Composite parent, String sectionText, int style, int columns) {
	Section section = createSection(parent, sectionText, style, columns);
	if (section != null) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		section.setLayoutData(data);
	}
	return section;
}

/**
 * The expanded flag only decides whether Section.EXPANDED is added; both forms have a title bar
 * and twistie.
 */
public Section createTwistieSection(Composite parent, String sectionText, int columns, boolean expanded) {
	Section section = expanded
		? createSection(parent, sectionText, Section.TITLE_BAR|Section.TWISTIE|Section.EXPANDED, columns)
		: createSection(parent, sectionText, Section.TITLE_BAR|Section.TWISTIE, columns);
	return section;
}
public Section createTwistieSectionFillHorizontal(Composite parent, String sectionText, int columns, boolean expanded) {
    Section section = expanded
        ? createSectionFillHorizontal(parent, sectionText, Section.TITLE_BAR|Section.TWISTIE|Section.EXPANDED, columns)
        : createSectionFillHorizontal(parent, sectionText, Section.TITLE_BAR|Section.TWISTIE, columns);
    return section;
}

/**
 * Copies the control's font data, sets every entry to bold and builds a new Font; the factory does
 * not track it, so the caller must dispose it. A null control yields null.
 */
public Font getBold (Control control) {

	if (control != null) {
		FontData[] fontData = control.getFont().getFontData();
		for (int i = 0; i < fontData.length; i++)
			fontData[i].setStyle(SWT.BOLD);
		return new Font(control.getDisplay(), fontData); 
	}
	return null;
}
}
