/*
 * A file field editor that accepts anything typed: checkState always reports true, so an empty,
 * relative or missing path never marks the preference page as invalid.
 */
package com.ibm.etools.performance.devui.ui;

import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class ForgivingFieldEditor extends FileFieldEditor {
    public ForgivingFieldEditor() {
		super();
	}
	public ForgivingFieldEditor(String name, String labelText,
			Composite parent) {
		super(name, labelText, parent);
	}
	public ForgivingFieldEditor(String name, String labelText, boolean enforceAbsolute,
			Composite parent) {
		super(name, labelText, enforceAbsolute, parent);
	}
    @Override
	protected boolean checkState() {
		return true;
	}
}
