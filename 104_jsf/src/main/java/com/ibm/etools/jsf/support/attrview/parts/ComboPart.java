/*
 * Shows a SelectionTable's titles in a combo, either read-only or editable, with an optional
 * label, for subclasses to turn into a property editor. The constructor sizes the combo to fill
 * the row or to fit the longest title. initItems resyncs the combo with the table only when the
 * titles change, and setItems and setSelectionTable refresh the combo after replacing the table
 * content.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class ComboPart extends PropertyPart {
	private static int WIDTH_HINT = 12;
	protected SelectionTable table;
	protected Combo combo;
	protected String[] items;
	protected Color color;
	
public ComboPart(Composite parent, String labelStr, String[] items, 
	boolean isReadOnly, boolean fill) {
	this(parent, labelStr, new SelectionTable(items), isReadOnly, fill);
}

public ComboPart(Composite parent, String labelStr, SelectionTable table, 
	boolean isReadOnly, boolean fill) {
	super(parent);
	this.table = table;
	
	if (labelStr != null) {
		// fill decides whether the row stretches or keeps to the start.
		createRoot(2, fill ? GridData.FILL : GridData.BEGINNING, 1);
		createTitleLabel(labelStr);
	} else {
		createRoot(1, fill ? GridData.FILL : GridData.BEGINNING, 1);
	}
	items = (this.table != null ? this.table.getTitles() : null);

	GridData gd = null;
	if (fill) {
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
	}
	combo = PartsUtil.createCombo(getRoot(), items, 
		(isReadOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.NONE), gd);
	// Without fill the combo is sized to the longest title plus 5 pixels: for titles "a", "abc",
	// "ab", "abc" is measured. On equal lengths the first title wins, because the test is strictly
	// greater. Without a table a fixed hint is used.
	if (!fill) {
		String[] titles = (table != null ? table.getTitles() : null);
		if (titles != null) {
			String temp = ""; //$NON-NLS-1$
			for (int i=0;i<titles.length;i++) {
				temp = (titles[i].length() > temp.length() ? titles[i] : temp);
			}
			PartsUtil.setWidthHint(combo, DialogUtil.getTextLenInPix(parent, temp) + 5);
		} else {
			setWidthHint(combo, WIDTH_HINT);
		}
	}
	combo.addFocusListener(this);
	combo.addSelectionListener(this);
	// Only an editable combo reports text modification.
	if (!isReadOnly) {
		combo.addModifyListener(this);
	}
	setControls(new Control[] {combo});
}
public void dispose() {
	super.dispose();
	PropertyPart.dispose(combo);
	combo = null;
	table = null;
	items = null;
}
public Combo getComboControl() {
	return combo;
}
public Control getFocusControl() {
	if (combo.isFocusControl()) {
		return combo;
	}
	return super.getFocusControl();
}
protected void initItems() {
	// Null titles empty the combo. Otherwise the combo is rebuilt only when StringUtil.compare
	// finds the titles changed.
	String[] nextItems = table.getTitles();
	if (nextItems == null) {
		items = null;
		combo.removeAll();
	} else {
		if (!StringUtil.compare(items, nextItems)) {
			items = nextItems;
			combo.setItems(items);
		}
	}
}
public void setEnabled(boolean enable) {
	super.setEnabled(enable);
	// The combo follows isEnabled() as set by the base class, not the argument directly.
	combo.setEnabled(isEnabled());
}
/**
 * 
 * @param items String[] items
 */
public void setItems(String[] items) {
	// Each item serves as both its value and its title.
	setItems(items, items);
}
public void setItems(String[] values, String[] titles) {
	table.setItems(values, titles);
	initItems();
}
public void setSelectionTable(SelectionTable newTable) {
	table = newTable;
	// A null table is replaced by an empty one, so initItems can always read it.
	if (table == null) {
		table = new SelectionTable();
	}
	initItems();
}
}
