/*
 * Builds common SWT widgets in a GridLayout, giving each one a GridData that fills horizontally.
 * findComboItem looks up a combo item by its text.
 */
package com.ibm.etools.spellcheck.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WidgetsUtil {

	/**
	 * @param parent
	 * @param style
	 * @return Combo
	 */
	public Combo createCombo(Composite parent, int style) {
		Combo combo = new Combo(parent, style);
		GridData cLayout = new GridData();
		cLayout.horizontalAlignment = GridData.FILL;
		combo.setLayoutData(cLayout);
		return combo;
	}

	/**
	 * @param parent
	 * @param nColumns
	 * @return Composite
	 */
	public Composite createComposite(Composite parent, int nColumns) {
		// Uses the GridLayout's default margins, and the GridData fills the cell both horizontally
		// and vertically.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		return composite;
	}

	/**
	 * @param parent
	 * @param string
	 * @return Label
	 */
	public Label createLabel(Composite parent, String string) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(string);
		GridData bLayout = new GridData();
		bLayout.horizontalAlignment = GridData.FILL;
		label.setLayoutData(bLayout);
		return label;
	}
	
	/**
	 * Returns the index of the first item exactly equal to name, or -1 if none matches. name must
	 * not be null, because equals is called on it.
	 */
	public int findComboItem(Combo combo, String name) {
		int count = combo.getItemCount();
		for (int i = 0; i < count; i++) {
			String item = combo.getItem(i);
			if (name.equals(item))
				return i;
		}
		return -1;
	}
}
