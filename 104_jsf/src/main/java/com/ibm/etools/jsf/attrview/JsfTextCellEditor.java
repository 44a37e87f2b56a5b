package com.ibm.etools.jsf.attrview;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Text cell editor of the JSF attribute-view tables; carries the column name, which it reports as
 * the accessible name of its text control.
 */
public class JsfTextCellEditor extends TextCellEditor {
	private String name;

	public JsfTextCellEditor(Composite parent) {
		super(parent);
		text.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = name;
			}
		});
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
