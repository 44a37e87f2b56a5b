package com.ibm.etools.webedit.proppage.parts;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Widget helpers of the attribute view parts, as the data tags' condition dialog (AddConditionDialog) calls them:
 * a null parent gives null, a null text/items/layout data is left unset, and a combo with items starts on the first one.
 */
public class PartsUtil {

	public static Label createLabel(Composite parent, String text, int style, GridData gridData) {
		if (parent == null) {
			return null;
		}
		Label label = new Label(parent, style);
		if (text != null) {
			label.setText(text);
		}
		if (gridData != null) {
			label.setLayoutData(gridData);
		}
		return label;
	}

	public static Combo createCombo(Composite parent, String[] items, int style, GridData gridData) {
		if (parent == null) {
			return null;
		}
		Combo combo = new Combo(parent, style);
		if (items != null) {
			combo.setItems(items);
			combo.select(0);
		}
		if (gridData != null) {
			combo.setLayoutData(gridData);
		}
		return combo;
	}
}
