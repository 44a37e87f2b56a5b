package com.ibm.etools.webedit.editor.internal.proppage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Widget helpers of the editor's property dialogs (link label and meta info dialogs): grid
 * composites, labels, fields, buttons, lists and tables, and width/height hints.
 * Alignment codes of createAreaComposite: 1 begin (left/top), 2 center (middle), 3 end
 * (right/bottom), 4 fill; any other value keeps the GridData default.
 */
public class PartsUtil {

	public static Composite createAreaComposite(Composite parent, int numColumns, int align, int valign) {
		GridLayout gridLayout = new GridLayout(numColumns, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 3;
		gridLayout.verticalSpacing = 3;
		GridData gridData = new GridData();
		if (align >= 2 && align <= 4) {
			gridData.horizontalAlignment = toGrid(align);
			gridData.grabExcessHorizontalSpace = true;
		}
		if (valign >= 2 && valign <= 4) {
			gridData.verticalAlignment = toGrid(valign);
			gridData.grabExcessVerticalSpace = true;
		}
		return createComposite(parent, SWT.NULL, gridLayout, gridData);
	}

	private static int toGrid(int align) {
		return align == 2 ? GridData.CENTER : align == 3 ? GridData.END : GridData.FILL;
	}

	public static Composite createComposite(Composite parent, int style, GridLayout gridLayout, GridData gridData) {
		Composite composite = new Composite(parent, style);
		if (gridLayout != null)
			composite.setLayout(gridLayout);
		if (gridData != null)
			composite.setLayoutData(gridData);
		return composite;
	}

	public static Label createLabel(Composite parent, String text, int style, GridData gridData) {
		Label label = new Label(parent, style);
		if (text != null)
			label.setText(text);
		if (gridData != null)
			label.setLayoutData(gridData);
		return label;
	}

	public static Button createButton(Composite parent, String text, int style, GridData gridData) {
		Button button = new Button(parent, style);
		if (text != null)
			button.setText(text);
		if (gridData != null)
			button.setLayoutData(gridData);
		return button;
	}

	/** A single-line bordered text; with fill it takes the rest of its row. */
	public static Text createTextField(Composite parent, boolean fill) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		if (fill)
			text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	public static List createList(Composite parent, String[] items, int style, GridData gridData) {
		List list = new List(parent, style);
		if (items != null)
			list.setItems(items);
		if (gridData != null)
			list.setLayoutData(gridData);
		return list;
	}

	/** A single-selection table with header and lines; with fill it takes all the room it is given. */
	public static Table createTable(Composite parent, boolean fill) {
		Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		if (fill)
			table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}

	public static Point getTextExtent(Control control, String text) {
		GC gc = new GC(control);
		try {
			return gc.textExtent(text);
		} finally {
			gc.dispose();
		}
	}

	public static void setHeightHint(Control control, int heightHint) {
		gridData(control).heightHint = heightHint;
	}

	/** A push button showing "..." with a down arrow (it opens a menu of browse choices); its image goes with it. */
	public static Button createFileBrowseButton(Composite parent) {
		Button button = new Button(parent, SWT.PUSH);
		final org.eclipse.swt.graphics.Image image = com.ibm.etools.webedit.css.edit.util.BrowseButtonUtil.createBrowseButtonImage(parent.getDisplay(), parent.getFont());
		button.setImage(image);
		button.addDisposeListener(e -> image.dispose());
		return button;
	}

	public static void setWidthHint(Control control, int widthHint) {
		gridData(control).widthHint = widthHint;
	}

	public static void setHorizontalIndent(Control control, int indent) {
		gridData(control).horizontalIndent = indent;
	}

	/** Gives all the controls the width of the widest one (its preferred width or its width hint). */
	public static void alignWidth(Control[] controls) {
		int max = 0;
		for (int i = 0; i < controls.length; i++) {
			max = Math.max(max, controls[i].computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
			Object data = controls[i].getLayoutData();
			if (data instanceof GridData)
				max = Math.max(max, ((GridData) data).widthHint);
		}
		for (int i = 0; i < controls.length; i++)
			gridData(controls[i]).widthHint = max;
	}

	public static void alignWidth(Control control1, Control control2) {
		alignWidth(new Control[] {control1, control2});
	}

	private static GridData gridData(Control control) {
		Object data = control.getLayoutData();
		if (data instanceof GridData)
			return (GridData) data;
		GridData gridData = new GridData();
		control.setLayoutData(gridData);
		return gridData;
	}
}
