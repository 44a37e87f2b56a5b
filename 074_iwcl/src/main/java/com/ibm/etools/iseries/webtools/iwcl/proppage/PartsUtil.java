package com.ibm.etools.iseries.webtools.iwcl.proppage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

/**
 * Layout helpers of the web component property parts (written: only what the callers use).
 * Alignments are GridData's (BEGINNING, CENTER, END, FILL). The other layout helpers of the property
 * parts (area composites, buttons, text extents, indents) are the page designer's property part ones.
 */
public class PartsUtil extends com.ibm.etools.webedit.editor.internal.proppage.PartsUtil {

	/** A borderless grid composite of numColumns columns, aligned horizontally as asked. */
	public static Composite createPartComposite(Composite parent, int numColumns, int align) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(numColumns, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = align;
		gridData.grabExcessHorizontalSpace = align != GridData.BEGINNING;
		composite.setLayoutData(gridData);
		return composite;
	}

	public static Label createLabel(Composite parent, String text, int style, GridData gridData) {
		if (parent == null) return null;
		Label label = new Label(parent, style);
		if (text != null) label.setText(text);
		if (gridData != null) label.setLayoutData(gridData);
		return label;
	}

	/** A horizontal separator line filling its row. */
	public static Label createSeparator(Composite parent) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		return createLabel(parent, null, SWT.SEPARATOR | SWT.HORIZONTAL, gridData);
	}

	/** A table of the given style with header and lines; with fill it takes all the room it is given. */
	public static Table createTable(Composite parent, int style, boolean fill) {
		Table table = new Table(parent, style);
		if (fill)
			table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}
}
