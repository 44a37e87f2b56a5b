/*
 * Builds each widget the attributes pages use, either through the form toolkit handed in or as a
 * bare SWT widget when that toolkit is null, choosing per call from the one final field. Combos
 * and lists are made plainly in both cases and then adapted to the toolkit when there is one.
 */
package com.ibm.etools.attrview.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

import com.ibm.etools.attrview.AVWidgetFactory;

/**
 * Attributes view framework: the widget factory. With a form toolkit (the tabbed properties view's
 * factory) the widgets take its flat look; without one they are plain SWT widgets.
 */
public class FlatWidgetFactory implements AVWidgetFactory {
	/**
	 * Null selects plain SWT widgets in every method.
	 */
	private final FormToolkit toolkit;

	public FlatWidgetFactory(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	public Composite createComposite(Composite parent, int style) {
		return toolkit != null ? toolkit.createComposite(parent, style) : new Composite(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		if (toolkit != null)
			return toolkit.createLabel(parent, text, style);
		Label label = new Label(parent, style);
		if (text != null)
			label.setText(text);
		return label;
	}

	public Label createLabel(Composite parent, int style) {
		return createLabel(parent, null, style);
	}

	public Button createButton(Composite parent, String text, int style) {
		if (toolkit != null)
			return toolkit.createButton(parent, text, style);
		Button button = new Button(parent, style);
		if (text != null)
			button.setText(text);
		return button;
	}

	public Text createText(Composite parent, String text, int style) {
		// The toolkit path gets the empty string for a null text, while the plain path just leaves
		// the new field empty.
		if (toolkit != null)
			return toolkit.createText(parent, text != null ? text : "", style); //$NON-NLS-1$
		Text t = new Text(parent, style);
		if (text != null)
			t.setText(text);
		return t;
	}

	public Combo createCombo(Composite parent, int style) {
		Combo combo = new Combo(parent, style);
		// adapt with trackFocus true and trackKeyboard false gives the combo the toolkit's colors
		// and focus handling without keyboard tracking.
		if (toolkit != null)
			toolkit.adapt(combo, true, false);
		return combo;
	}

	public List createList(Composite parent, int style) {
		List list = new List(parent, style);
		if (toolkit != null)
			toolkit.adapt(list, true, false);
		return list;
	}

	public Table createTable(Composite parent, int style) {
		return toolkit != null ? toolkit.createTable(parent, style) : new Table(parent, style);
	}

	/**
	 * Columns and items are made the same way with or without a toolkit, inside a table made by
	 * the method above.
	 */
	public TableColumn createTableColumn(Table table, int style) {
		return new TableColumn(table, style);
	}

	public TableItem createTableItem(Table table, int style) {
		return new TableItem(table, style);
	}

	public Hyperlink createHyperlink(Composite parent, int style) {
		if (toolkit != null)
			return toolkit.createHyperlink(parent, "", style); //$NON-NLS-1$
		// SWT.NONE is zero, so the style is passed through unchanged.
		return new Hyperlink(parent, style | SWT.NONE);
	}
}
