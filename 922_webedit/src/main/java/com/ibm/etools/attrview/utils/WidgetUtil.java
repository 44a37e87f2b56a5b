package com.ibm.etools.attrview.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

import com.ibm.etools.attrview.AVWidgetFactory;

/**
 * Attributes view framework: widget helpers of the attribute pages, parts and cell editors: widgets
 * made through the view's widget factory, grid layout data, text extents, accessible names.
 */
public class WidgetUtil {

	/** Room added around an image button's image (its border and focus frame). */
	public static final int IMAGE_HEIGHT_MARGIN = 4;
	public static final int IMAGE_WIDTH_MARGIN = 6;
	private static final String BROWSE = "..."; //$NON-NLS-1$

	protected WidgetUtil() {
	}

	/** Screen readers announce the control by name; a null name leaves the control's own. */
	public static void addAccessibleListener(Control control, final String name) {
		if (control == null || control.isDisposed() || name == null)
			return;
		control.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = name;
			}
		});
	}

	/** A composite of the given columns without margins, filling the parent's width. */
	public static Composite createAreaComposite(AVWidgetFactory factory, Composite parent, int columns) {
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		return createComposite(factory, parent, SWT.NONE, layout, new GridData(GridData.FILL_HORIZONTAL));
	}

	public static Composite createComposite(AVWidgetFactory factory, Composite parent, int style, Layout layout, Object layoutData) {
		Composite composite = factory.createComposite(parent, style);
		if (layout != null)
			composite.setLayout(layout);
		if (layoutData != null)
			composite.setLayoutData(layoutData);
		return composite;
	}

	public static Label createLabel(AVWidgetFactory factory, Composite parent, String text) {
		return factory.createLabel(parent, text, SWT.NONE);
	}

	/** A button with layoutData set (calls passing null still resolve to the tooltip form). */
	public static Button createButton(AVWidgetFactory factory, Composite parent, String text, int style, Object layoutData) {
		Button button = factory.createButton(parent, text, style);
		button.setLayoutData(layoutData);
		return button;
	}

	public static Button createButton(AVWidgetFactory factory, Composite parent, String text, int style, String tooltip) {
		Button button = factory.createButton(parent, text, style);
		if (tooltip != null) {
			button.setToolTipText(tooltip);
			addAccessibleListener(button, tooltip);
		}
		return button;
	}

	public static Button createBrowseButton(AVWidgetFactory factory, Composite parent) {
		return createButton(factory, parent, BROWSE, SWT.PUSH, null);
	}

	/** A browse button that opens a menu of ways to browse (file, servlet, ...). */
	public static Button createMultiBrowseButton(AVWidgetFactory factory, Composite parent) {
		return createButton(factory, parent, BROWSE, SWT.PUSH, null);
	}

	public static Button createImageButton(AVWidgetFactory factory, Composite parent, Image image) {
		Button button = factory.createButton(parent, null, SWT.PUSH);
		button.setImage(image);
		return button;
	}

	public static Combo createCombo(AVWidgetFactory factory, Composite parent, String[] items, int style, Object layoutData) {
		Combo combo = factory.createCombo(parent, style);
		if (items != null)
			combo.setItems(items);
		if (layoutData != null)
			combo.setLayoutData(layoutData);
		return combo;
	}

	/** A text field of the given style, empty, with the layout data when one is given. */
	public static Text createText(AVWidgetFactory factory, Composite parent, int style, Object layoutData) {
		Text text = factory.createText(parent, "", style); //$NON-NLS-1$
		if (layoutData != null)
			text.setLayoutData(layoutData);
		return text;
	}

	public static List createList(AVWidgetFactory factory, Composite parent, String[] items, int style, Object layoutData) {
		List list = factory.createList(parent, style);
		if (items != null)
			list.setItems(items);
		if (layoutData != null)
			list.setLayoutData(layoutData);
		return list;
	}

	/** A table with or without header, check boxes, multiple selection; full row selection and lines. */
	public static Table createTable(AVWidgetFactory factory, Composite parent, boolean header, boolean check, boolean multiple) {
		int style = SWT.BORDER | SWT.FULL_SELECTION | (check ? SWT.CHECK : 0) | (multiple ? SWT.MULTI : SWT.SINGLE);
		Table table = factory.createTable(parent, style);
		table.setHeaderVisible(header);
		table.setLinesVisible(true);
		return table;
	}

	public static TableColumn createTableColumn(AVWidgetFactory factory, Table table, int style) {
		return factory.createTableColumn(table, style);
	}

	public static TableItem createTableItem(AVWidgetFactory factory, Table table, int style) {
		return factory.createTableItem(table, style);
	}

	/** Gives the controls the width of the widest (null entries skipped). */
	public static void alignWidth(Control[] controls) {
		if (controls == null)
			return;
		int max = 0;
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null && !controls[i].isDisposed())
				max = Math.max(max, Math.max(controls[i].computeSize(SWT.DEFAULT, SWT.DEFAULT).x, getWidthHint(controls[i])));
		}
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null && !controls[i].isDisposed())
				setWidthHint(controls[i], max);
		}
	}

	private static GridData getGridData(Control control) {
		Object data = control.getLayoutData();
		if (data instanceof GridData)
			return (GridData) data;
		GridData gd = new GridData();
		control.setLayoutData(gd);
		return gd;
	}

	/** The control's horizontal indent in its grid layout (0 without grid data). */
	public static int getHorizontalIndent(Control control) {
		Object data = control != null ? control.getLayoutData() : null;
		return data instanceof GridData ? ((GridData) data).horizontalIndent : 0;
	}

	public static int getWidthHint(Control control) {
		Object data = control != null ? control.getLayoutData() : null;
		return data instanceof GridData ? ((GridData) data).widthHint : SWT.DEFAULT;
	}

	public static void setWidthHint(Control control, int width) {
		if (control != null)
			getGridData(control).widthHint = width;
	}

	public static void setHorizontalSpan(Control control, int span) {
		if (control != null)
			getGridData(control).horizontalSpan = span;
	}

	public static void setGrabExcessHorizontalSpace(Control control, boolean grab) {
		if (control != null)
			getGridData(control).grabExcessHorizontalSpace = grab;
	}

	public static void setMakeColumnsEqualWidth(Composite composite, boolean equal) {
		if (composite != null && composite.getLayout() instanceof GridLayout)
			((GridLayout) composite.getLayout()).makeColumnsEqualWidth = equal;
	}

	/** The extent of text in the control's font. */
	public static Point getTextExtent(Control control, String text) {
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			return gc.textExtent(text != null ? text : ""); //$NON-NLS-1$
		} finally {
			gc.dispose();
		}
	}

	/** The extent of text in the default font of the control's display. */
	public static Point getDefaultTextExtent(Control control, String text) {
		GC gc = new GC(control);
		try {
			gc.setFont(control.getDisplay().getSystemFont());
			return gc.textExtent(text != null ? text : ""); //$NON-NLS-1$
		} finally {
			gc.dispose();
		}
	}

	/** The widest and highest extent among the texts. */
	public static Point getTextExtentMax(Control control, String[] texts) {
		Point max = new Point(0, 0);
		if (texts != null) {
			for (int i = 0; i < texts.length; i++) {
				Point p = getTextExtent(control, texts[i]);
				max.x = Math.max(max.x, p.x);
				max.y = Math.max(max.y, p.y);
			}
		}
		return max;
	}

	/** A flat label that can hold text and an image (CLabel), on the parent's background. */
	public static CLabel createCLabel(AVWidgetFactory factory, Composite parent, String text) {
		CLabel label = new CLabel(parent, SWT.NONE);
		label.setBackground(parent.getBackground());
		if (text != null)
			label.setText(text);
		return label;
	}

	/** A text field: bordered or not, one line or several (wrapped, with a vertical scroll bar). */
	public static Text createTextField(AVWidgetFactory factory, Composite parent, boolean border, boolean multi) {
		int style = (border ? SWT.BORDER : SWT.NONE) | (multi ? SWT.MULTI | SWT.WRAP | SWT.V_SCROLL : SWT.SINGLE);
		return factory.createText(parent, "", style); //$NON-NLS-1$
	}

	public static Button createButton(AVWidgetFactory factory, Composite parent, String text) {
		return createButton(factory, parent, text, SWT.PUSH, null);
	}

	public static Button createCheckButton(AVWidgetFactory factory, Composite parent, String text) {
		return createButton(factory, parent, text, SWT.CHECK, null);
	}

	public static Button createRadioButton(AVWidgetFactory factory, Composite parent, String text) {
		return createButton(factory, parent, text, SWT.RADIO, null);
	}

	/** A flat custom combo (CCombo): editable or read-only, bordered or not. */
	public static CCombo createCombo(AVWidgetFactory factory, Composite parent, boolean editable, boolean border) {
		CCombo combo = new CCombo(parent, SWT.FLAT | (editable ? SWT.NONE : SWT.READ_ONLY) | (border ? SWT.BORDER : SWT.NONE));
		combo.setBackground(parent.getBackground());
		return combo;
	}
	/** A horizontal separator line across all columns of the parent's grid, made by the view's widget factory. */
	public static Label createSeparator(AVWidgetFactory factory, Composite parent) {
		Label separator = factory.createLabel(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		if (parent.getLayout() instanceof GridLayout)
			gd.horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
		separator.setLayoutData(gd);
		return separator;
	}
}
