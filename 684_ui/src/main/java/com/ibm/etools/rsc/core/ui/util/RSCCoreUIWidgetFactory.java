/*
 * Each method builds a new widget in the given parent with the given style and returns it. The
 * factory holds no state, so one instance can serve any number of pages. The overloads that take a
 * text set a caption only when that text is given.
 */
package com.ibm.etools.rsc.core.ui.util;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Creates the SWT widgets of the relational tools' pages and dialogs in the given parent with the
 * given style.
 */
public class RSCCoreUIWidgetFactory {

	public Button createButton(Composite parent, int style) {
		return new Button(parent, style);
	}

	public Combo createCombo(Composite parent, int style) {
		return new Combo(parent, style);
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public Group createGroup(Composite parent, int style) {
		return new Group(parent, style);
	}

	public Group createGroup(Composite parent, String text, int style) {
		Group group = new Group(parent, style);
		// A null text leaves the group's caption unset, so setText is never called with null.
		if (text != null)
			group.setText(text);
		return group;
	}

	public Label createLabel(Composite parent, int style) {
		return new Label(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);
		// As with groups, a null text leaves the label empty and skips setText.
		if (text != null)
			label.setText(text);
		return label;
	}

	public List createList(Composite parent, int style) {
		return new List(parent, style);
	}

	public Table createTable(Composite parent, int style) {
		return new Table(parent, style);
	}

	public Text createText(Composite parent, int style) {
		return new Text(parent, style);
	}
}
