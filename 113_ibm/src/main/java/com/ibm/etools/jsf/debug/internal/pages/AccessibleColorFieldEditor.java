/*
 * Extends the color field editor so that screen readers can be given a name for its color button
 * that differs from the visible label. setAccessibleText attaches a listener that answers name
 * queries with the given text.
 */
package com.ibm.etools.jsf.debug.internal.pages;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class AccessibleColorFieldEditor extends ColorFieldEditor {

	public AccessibleColorFieldEditor(String name, String labelText,
			Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * Sets an accessible text.
	 */
	public void setAccessibleText(final String text, Composite parent) {

		Button control = getChangeControl(parent);
		control.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			private String accText;

			{
				accText = text;
			}

			// Each name query gets the text captured when this listener was added; calling
			// setAccessibleText again adds another listener rather than replacing this one.
			public void getName(AccessibleEvent e) {
				e.result = accText;
			}
		});
	}
}
