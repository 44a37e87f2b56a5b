/*
 * Static helpers that build SWT widgets and nested composites for dialog pages, each placed with
 * GridLayout and GridData. The create methods construct a control, optionally fill in text or
 * items, and attach layout data. The get and set methods read or change one field of a control's
 * GridData, and the setters install a fresh GridData when none is present. alignWidth combines the
 * measuring helpers with setWidthHint so a group of controls share one width hint. The only shared
 * state is the constant label text used by the browse buttons.
 */
package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * PartsUtil provides methods for creating dialog parts with standard
 * grid layouts.
 */
public class PartsUtil {
        
    /**
     * Codes compared against the align and valign arguments of createAreaComposite and
     * createPartComposite; values outside these four leave the GridData defaults in place.
     */
    static public final int BEGINNING = 1;
    static public final int CENTER = 2;
    static public final int END = 3;
    static public final int FILL = 4;

    /**
     * These share values with BEGINNING, CENTER and END, so LEFT or TOP behaves exactly like
     * BEGINNING in those comparisons.
     */
    static public final int LEFT = 1;
    static public final int RIGHT = 3;
    static public final int TOP = 1;
    static public final int MIDDLE = 2;
    static public final int BOTTOM = 3;

    /**
     * Localized text set on every browse button before its image is assigned.
     */
    private static final String BROWSE = Messages.UI_PROPPAGE_PARTS_Browse____3; 

/**
 * Both setters create a GridData if the control has none, so the second call reuses the one made
 * by the first.
 */
public static void align(Control control, int horizontal, int vertical) {
    setHorizontalAlignment(control, horizontal);
    setVerticalAlignment(control, vertical);
}
/**
 * Finds the widest natural width or existing width hint in the group, then gives every control
 * that value as its width hint. Example: a combo whose longest item is 60 px wide (68 with
 * padding), a button that computes to 75 px and a text with hint 80 all end with widthHint 80.
 */
public static void alignWidth(Control[] controls) {
    int maxWidth = 0;
    for (int i = 0; i < controls.length; i++) {
    	Control c = controls[i];
    	int w = 0;
        // A combo is measured by its longest item; one with no items gives 0 and falls through to
        // computeSize.
        if (c instanceof Combo) {
			w = getPreferredWidth((Combo)c);
        }
		if (w == 0) {
			// -1 is SWT.DEFAULT for both dimensions, asking for the unconstrained preferred size.
			w = c.computeSize(-1, -1).x;	
     	}
        if (maxWidth < w) {
            maxWidth = w;
        }
		// see if width hint is larger
		int widthHint = getWidthHint(c);
		if (maxWidth < widthHint) {
			maxWidth = widthHint;
		}
    }
    // Runs only after the maximum is known; controls without GridData receive a new one.
    for (int i = 0; i < controls.length; i++) {
        setWidthHint(controls[i], maxWidth);
    }
}
public static void alignWidth(Control control1, Control control2) {
    alignWidth(new Control[] { control1, control2});
}
public static void alignWidth(Control control1, Control control2, Control control3) {
    alignWidth(new Control[] { control1, control2, control3});
}
/**
 * Zero margins and 3 px spacing let nested areas line up with their parent's grid. CENTER, END and
 * FILL grab spare space in that direction; BEGINNING does not.
 */
public static Composite createAreaComposite(Composite parent, int numColumns, int align, int valign) {
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = numColumns;
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    gridLayout.horizontalSpacing = 3;
    gridLayout.verticalSpacing = 3;
    GridData gridData = new GridData();
    if (align == CENTER) {
        gridData.horizontalAlignment = GridData.CENTER;
        gridData.grabExcessHorizontalSpace = true;
    } else if (align == END) {
        gridData.horizontalAlignment = GridData.END;
        gridData.grabExcessHorizontalSpace = true;
    } else if (align == FILL) {
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
    } else if (align == BEGINNING) {
        gridData.horizontalAlignment = GridData.BEGINNING;
        gridData.grabExcessHorizontalSpace = false;
        gridLayout.makeColumnsEqualWidth = false;
    }
    if (valign == CENTER) {
        gridData.verticalAlignment = GridData.CENTER;
        gridData.grabExcessVerticalSpace = true;
    } else if (valign == END) {
        gridData.verticalAlignment = GridData.END;
        gridData.grabExcessVerticalSpace = true;
    } else if (valign == FILL) {
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
    } else if (valign == BEGINNING) {
        gridData.verticalAlignment = GridData.BEGINNING;
        gridData.grabExcessVerticalSpace = false;
    }
    return createComposite(parent, SWT.NONE, gridLayout, gridData);
}

/**
 * A null parent yields null instead of an exception; null text or layout data leaves the widget's
 * defaults.
 */
public static Button createButton(Composite parent, String text, int style, GridData gridData) {
    if (parent == null)
        return null;
    Button button = new Button(parent, style);
    if (text != null)
        button.setText(text);
    if (gridData != null)
        button.setLayoutData(gridData);
    return button;
}

/**
 * When items are given, the first one is selected so the combo does not start blank.
 */
public static Combo createCombo(Composite parent, String[] items, int style, GridData gridData) {
    if (parent == null)
        return null;
    Combo combo = new Combo(parent, style);
    if (items != null) {
        combo.setItems(items);
        combo.select(0);
    }
    if (gridData != null)
        combo.setLayoutData(gridData);
    return combo;
}

/**
 * The arrow style draws the glyph; the localized text is set afterwards.
 */
public static Button createDownButton(Composite parent) {
    Button button = createButton(parent, null, SWT.DOWN | SWT.ARROW, null);
    button.setText(Messages.UI_PROPPAGE_PARTS_Down_1); 
    return button;
}
/**
 * Answer a combo that can be edited.
 */
public static Combo createEditableCombo(Composite parent, String[] items, boolean fill) {
    GridData gridData = null;
    if (fill) {
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
    }
    return createCombo(parent, items, SWT.NONE, gridData);
}
/**
 * Answer a composite with the given layout and layout data.
 */
public static Composite createComposite(Composite parent, int style, GridLayout gridLayout, GridData gridData) {
    Composite composite = new Composite(parent, style);
    if (gridLayout != null)
        composite.setLayout(gridLayout);
    if (gridData != null)
        composite.setLayoutData(gridData);
    return composite;
}
/**
 *Creates a horizontally filling field container composite
 */
public static Composite createFieldContainer(Composite parent, int numColumns) {
    Composite composite = new Composite(parent, 0);
    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.horizontalSpacing = 3;
    layout.verticalSpacing = 0;
    composite.setLayout(layout);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessHorizontalSpace = true;
    composite.setLayoutData(gridData);    
    return composite;
}
/**
 * Same button as createBrowseButton.
 */
public static Button createBeanPropertyBrowseButton(Composite parent) {

	Button button = createBrowseButton(parent);

    return button;    
}
/**
 * The button carries the BROWSE text and the plugin image named "lookup".
 */
public static Button createBrowseButton(Composite parent) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(BROWSE);
    // Find a good size for a image-button
    Display display = button.getDisplay();
    Font font = button.getFont();
    GC gc = new GC(display);
    gc.setFont(font);
    Point size = gc.textExtent("...."); //$NON-NLS-1$
    size.x += 6;
    // Example: a text extent of 15 px high gives 12; anything below 12 gives 9.
    size.y = size.y < 12 ? 9 : size.y - 3;
    gc.dispose();
    
    Image img = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$
    button.setImage(img);
    return button;
}

/**
 * Builds a two-colour image in the widget's system colours, draws "..." centered on it and paints
 * the named plugin icon at its top-left corner.
 */
public static Button createBrowseButton(Composite parent, String iconName) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(BROWSE);
    // Find a good size for a image-button
    Display display = button.getDisplay();
    Font font = button.getFont();
    GC gc = new GC(display);
    gc.setFont(font);
    Point size = gc.textExtent("...."); //$NON-NLS-1$
    size.x += 6;
    size.y = size.y < 12 ? 9 : size.y - 3;
    gc.dispose();
    
    Color fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
    Color bg = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    // Palette index 0 is the background colour and index 1 the foreground, for an 8-bit image.
    RGB[] colormap = new RGB[]{bg.getRGB(), fg.getRGB()};
    ImageData imageData = new ImageData(size.x, size.y, 8, new PaletteData(colormap));
    Image image = new Image(display, imageData);
    image.setBackground(bg);
    gc = new GC(image);
    gc.setFont(font);
    gc.setBackground(bg);
    gc.setForeground(fg);
    gc.fillRectangle(0, 0, size.x, size.y);
    // Centers horizontally: a 30 px wide image and a 12 px "..." extent put the text at x = 9.
    gc.drawText("...", (size.x - gc.textExtent("...").x) / 2, 0); //$NON-NLS-1$ //$NON-NLS-2$
    Image img = JsfPlugin.getDefault().getImage1(iconName);
    gc.drawImage(img, 0, 0);
    gc.dispose();
    button.setImage(img);
    
    return button;
}
/**
 * Same button as createMultiBrowseButton.
 */
public static Button createFileBrowseButton(Composite parent) {
		
	return createMultiBrowseButton(parent);
}
/**
 * Like createBrowseButton, but pads the measured width by 12, keeps the full text height with a 9
 * px floor, and uses the "Lookup_file" image.
 */
public static Button createMultiBrowseButton(Composite parent) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(BROWSE);
    // Find a good size for a image-button
    Display display = button.getDisplay();
    Font font = button.getFont();
    GC gc = new GC(display);
    gc.setFont(font);
    Point size = gc.textExtent("...."); //$NON-NLS-1$
    size.x += 12;
    size.y = size.y < 9 ? 9 : size.y;
    gc.dispose();
    Image image = JsfPlugin.getDefault().getImage1("Lookup_file"); //$NON-NLS-1$
    button.setImage(image);
    return button;
}
/**
 * Same null handling as createButton.
 */
public static Label createLabel(Composite parent, String text, int style, GridData gridData) {
    if (parent == null)
        return null;
    Label label = new Label(parent, style);
    if (text != null)
        label.setText(text);
    if (gridData != null)
        label.setLayoutData(gridData);
    return label;
}
/**
 * Same null handling as createButton; the local named label is a Text widget.
 */
public static Text createText(Composite parent, String text, int style, GridData gridData) {
    if (parent == null)
        return null;
    Text label = new Text(parent, style);
    if (text != null)
        label.setText(text);
    if (gridData != null)
        label.setLayoutData(gridData);
    return label;
}
/**
 * Items are set as given, with no default selection, unlike createCombo.
 */
public static List createList(Composite parent, String[] items, int style, GridData gridData) {
    if (parent == null)
        return null;
    List list = new List(parent, style);
    if (items != null) {
        list.setItems(items);
    }
    if (gridData != null)
        list.setLayoutData(gridData);
    return list;
}
/**
 * A plain GridLayout keeps its default margins and single column, and no layout data is attached.
 */
public static Composite createPageComposite(Composite parent) {
    return createComposite(parent, 0, new GridLayout(), null);
}
/**
 * Like createAreaComposite, but always fills vertically without grabbing extra height; BEGINNING
 * or any other code leaves the horizontal defaults.
 */
public static Composite createPartComposite(Composite parent, int numColumns, int align) {
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = numColumns;
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    gridLayout.horizontalSpacing = 3;
    gridLayout.verticalSpacing = 3;
    GridData gridData = new GridData();
    if (align == CENTER) {
        gridData.horizontalAlignment = GridData.CENTER;
        gridData.grabExcessHorizontalSpace = true;
    } else if (align == END) {
        gridData.horizontalAlignment = GridData.END;
        gridData.grabExcessHorizontalSpace = true;
    } else if (align == FILL) {
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
    }
    gridData.verticalAlignment = GridData.FILL;
    return createComposite(parent, 0, gridLayout, gridData);
}
/**
 * No layout data is set, so the parent's layout alone places this container.
 */
public static Composite createRootContainer(Composite parent) {
    Composite composite = new Composite(parent, 0);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    return composite;    
}
/**
 * Grabs and fills horizontally so the line spans the full row.
 */
public static Label createSeparator(Composite parent) {
    GridData gridData = new GridData();
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalAlignment = GridData.FILL;
    return createLabel(parent, null, SWT.SEPARATOR | SWT.HORIZONTAL, gridData);
}
/**
 * Header is shown even before any columns are added; fill makes the table take spare space both
 * ways.
 */
public static Table createTable(Composite parent, int style, boolean fill) {
    Table table = new Table(parent, style);
    if (fill) {
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        table.setLayoutData(gridData);
    }
    table.setHeaderVisible(true);
    return table;
}
/**
 * Same as the variant above with a fixed bordered, full-row, single-selection style.
 */
public static Table createTable(Composite parent, boolean fill) {
    Table table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
    if (fill) {
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        table.setLayoutData(gridData);
    }
    table.setHeaderVisible(true);
    return table;
}
public static Text createText(Composite parent, int style, GridData gridData) {
    if (parent == null)
        return null;
    Text text = new Text(parent, style);
    if (gridData != null)
        text.setLayoutData(gridData);
    return text;
}
/**
 * Height hint is numRows times the height of "X" in the default JFace font. Example: 15 px × 4
 * rows = 60 px. numRows of 0 or less leaves the height to the widget.
 */
public static Text createTextArea(Composite parent, int numRows) {
    GridData gridData = new GridData();
    gridData.grabExcessHorizontalSpace = true;
    gridData.grabExcessVerticalSpace = true;
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.FILL;
    if (numRows > 0)
        gridData.heightHint = getTextExtent(parent, "X").y * numRows; //$NON-NLS-1$
    return createText(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI, gridData);    
}
public static Text createTextField(Composite parent, boolean fill) {
    return createTextField(parent, fill, false);
}
/**
 * readonly adds SWT.READ_ONLY to the bordered single-line style.
 */
public static Text createTextField(Composite parent, boolean fill, boolean readonly) {
    int style = SWT.BORDER | SWT.SINGLE;
    if (readonly) {
        style |= SWT.READ_ONLY;
    }
    GridData gridData = null;
    if (fill) {
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
    }
    return createText(parent, style, gridData);    
}
public static Button createUpButton(Composite parent) {
    Button button = createButton(parent, null, SWT.UP | SWT.ARROW, null);
    button.setText(Messages.UI_PROPPAGE_PARTS_Up_2); 
    return button;
}

/**
 * Returns 0 when the control has no GridData.
 */
public static int getHorizontalAlignment(Control control) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData)
        return ((GridData) layoutData).horizontalAlignment;
    return 0;
}
/**
 * Returns 0 for a composite without GridLayout; setHorizontalSpan with a parent then clamps the
 * resulting span to 1.
 */
public static int getNumColumns(Composite composite) {
    Layout layout = composite.getLayout();
    if (layout instanceof GridLayout)
        return ((GridLayout) layout).numColumns;
    return 0;    
}
/**
 * Widest item text plus 8 px of padding; null or empty combos give 0, which alignWidth treats as
 * "measure normally".
 */
public static int getPreferredWidth(Combo combo) {
	if (combo == null || combo.getItemCount() < 1) return 0;
	int width = 0;
	for (int i = 0; i < combo.getItemCount(); i++) {
		int w = getTextExtent(combo, combo.getItem(i)).x + 8;	//$TODO should be a constant computed elsewhere
		if (width < w) width = w;
	}
	return width;
}
/**
 * Measures with the JFace default font rather than the control's own font. The GC is disposed to
 * release its native resources.
 */
public static Point getTextExtent(Control control, String text) {
    GC gc = new GC(control);
    Font font = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
    gc.setFont(font);
    Point point = gc.textExtent(text);
    gc.dispose();
    return point;
}
/**
 * Returns 0 when there is no GridData, and SWT.DEFAULT (-1) if the hint was never set.
 */
public static int getWidthHint(Control control) {
	Object layoutData = control.getLayoutData();
	if (layoutData != null && layoutData instanceof GridData) {
		return ((GridData) layoutData).widthHint;
	}
	return 0;
 }
/**
 * Returns 0 when the control has no GridData.
 */
public static int getVerticalAlignment(Control control) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData)
        return ((GridData) layoutData).verticalAlignment;
    return 0;
}
/**
 * Each setter changes the existing GridData in place, so other fields are kept. Otherwise it
 * installs a new GridData with only this field set, which replaces any non-GridData layout data.
 */
public static void setHeightHint(Control control, int heightHint) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData) {
        ((GridData) layoutData).heightHint = heightHint;
    } else {
        GridData gridData = new GridData();
        gridData.heightHint = heightHint;
        control.setLayoutData(gridData);
    }
}
public static void setHorizontalAlignment(Control control, int align) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData) {
        ((GridData) layoutData).horizontalAlignment = align;
    } else {
        GridData gridData = new GridData();
        gridData.horizontalAlignment = align;
        control.setLayoutData(gridData);
    }
}
public static void setHorizontalIndent(Control control, int horizontalIndent) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData) {
        ((GridData) layoutData).horizontalIndent = horizontalIndent;
    } else {
        GridData gridData = new GridData();
        gridData.horizontalIndent = horizontalIndent;
        control.setLayoutData(gridData);            	
    }
}
/**
 * Spans below 1 are raised to 1.
 */
public static void setHorizontalSpan(Control control, int horizontalSpan) {
    if (horizontalSpan < 1)
        horizontalSpan = 1;
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData) {
        ((GridData) layoutData).horizontalSpan = horizontalSpan;
    } else {
        GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        control.setLayoutData(gridData);
    }
}
/**
 * Fills the rest of the row. Example: a 4-column parent with 1 column used gives span 3; a parent
 * without GridLayout gives 0 - 1, clamped to 1.
 */
public static void setHorizontalSpan(Control control, Composite parent, int numUsedColumns) {
    setHorizontalSpan(control, getNumColumns(parent) - numUsedColumns);
}
public static void setVerticalAlignment(Control control, int align) {
    Object layoutData = control.getLayoutData();
    if (layoutData != null && layoutData instanceof GridData)
        ((GridData) layoutData).verticalAlignment = align;
    else {
        GridData gridData = new GridData();
        gridData.verticalAlignment = align;
        control.setLayoutData(gridData);
    }
}
public static void setWidthHint(Control control, int widthHint) {
	Object layoutData = control.getLayoutData();
	if (layoutData != null && layoutData instanceof GridData)
		((GridData) layoutData).widthHint = widthHint;
	else {
		GridData gridData = new GridData();
		gridData.widthHint = widthHint;
		control.setLayoutData(gridData);
	}
}
	/**
	 * Estimates a box for wrapped text, assuming about 40 characters per line. The width comes
	 * from the first 40 characters plus 2 px, and the height is (rows + numSpareRows) times the
	 * height of "X". A caller-supplied GridData skips the estimate, so numSpareRows is then
	 * ignored.
	 */
	public static Label createWrappedLabel(Composite labelParent, String message, int numSpareRows, GridData labelGridData) {
		if(labelParent == null)
			return null;
		// Example: 130 characters give 3 rows; 70 characters give 70/40 = 1, so the minimum of 1
		// row applies.
		int tmpNumRows = message.length() / 40 > 1 ? message.length() / 40 : 1;
		if (labelGridData == null) {
			labelGridData = new GridData();
			labelGridData.grabExcessHorizontalSpace = true;
			labelGridData.grabExcessVerticalSpace = false;
			labelGridData.horizontalAlignment = GridData.FILL;
			labelGridData.verticalAlignment = GridData.BEGINNING;
			labelGridData.widthHint = DialogUtil.getTextLenInPix(labelParent, message.substring(0, Math.min(40, message.length()))) + 2; 
			tmpNumRows += numSpareRows;
			labelGridData.heightHint = tmpNumRows * getTextExtent(labelParent, "X").y;	//$NON-NLS-1$
		}

		Label newLabel = createLabel(labelParent, message, SWT.WRAP, labelGridData);		
		return newLabel;
	}
	/**
	 * An invisible label still occupies one grid cell, pushing the next control into the following
	 * column.
	 */
	public static void addEmptyLabel(Composite theParent) {
		if (theParent == null)
			return;
		Label dummy = createLabel(theParent, "", SWT.NONE, null); //$NON-NLS-1$
		dummy.setVisible(false);
	}
	
	public static Text createLabelArea(Composite labelParent, String message, int numSpareRows, GridData labelGridData) {
		return createLabelAreaWithSpan(labelParent, message, numSpareRows, 1, labelGridData);
	}
	/**
	 * Uses a read-only wrapping Text instead of a Label and sizes it from the message when no
	 * GridData is given. hSpan is applied only to that computed GridData.
	 */
	public static Text createLabelAreaWithSpan(Composite labelParent, String message, int numSpareRows, int hSpan, GridData labelGridData) {
		if(labelParent == null)
			return null;
		if (labelGridData == null) {
			// Starts from a 42-character line, or the whole message if shorter, then moves x
			// forward to the next space so the width ends on a word boundary.
			int numCharsWide = 42 < message.length() ? 42 : message.length();
			int x = 0;
			while(numCharsWide + x < message.length() && !Character.isSpaceChar(message.charAt(numCharsWide + x )))
				++x;
			// If no space follows before the end, it falls back to a 25-character line. Example: a
			// 30-character message becomes numCharsWide 25 with x 0.
			if(x + numCharsWide == message.length()) {
				x = 0;
				numCharsWide = 25 < message.length() ? 25 : message.length();
			}
			// The row count is length / width, at least 1, plus one more when the average per row
			// still exceeds the width. Example: 100 characters at width 42 give 2, and 100/2 = 50
			// > 42 makes 3.
			int tmpNumRows = message.length() / numCharsWide > 1 ? message.length() / numCharsWide : 1;
			tmpNumRows = message.length() / tmpNumRows > numCharsWide ? tmpNumRows + 1 : tmpNumRows;
			labelGridData = new GridData();
			labelGridData.grabExcessHorizontalSpace = true;
			labelGridData.grabExcessVerticalSpace = false;
			labelGridData.horizontalAlignment = GridData.FILL;
			labelGridData.verticalAlignment = GridData.BEGINNING;
			// Example: in a 100-character message with its first space at index 45, x is 3 and the
			// width is measured on the first 45 characters.
			labelGridData.widthHint = DialogUtil.getTextLenInPix(labelParent, message.substring(0, numCharsWide + x)); 
			tmpNumRows += numSpareRows;
			// The extra 2 px pads the computed height.
			labelGridData.heightHint = tmpNumRows * getTextExtent(labelParent, "X").y + 2;	//$NON-NLS-1$
			labelGridData.horizontalSpan = hSpan;
		}
		Text newLabel = createText(labelParent, message, SWT.WRAP | SWT.READ_ONLY, labelGridData);
		return newLabel;
	}
	
}
