// Stand-in for outside code: the property group UI framework's combo box widget (com.ibm.propertygroup.ui, no registry).
package com.ibm.propertygroup.ui.internal.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIChangeEventSender;

/**
 * Shows a property's valid values in a combo box; each value is shown by its mnemonic (see
 * {@link #getMnemonicsValue(Object)}), and a change of the selected text is sent to the change listeners.
 */
public class PropertyUIWidgetComboBox implements Listener {

	protected IProperty property_;
	protected IPropertyUIWidgetFactory widgetFactory_;
	protected int style_;
	protected PropertyUIChangeEventSender eventSender_;
	/** The valid values, in display order. */
	protected List values_;
	/** The texts shown for the values, at the same positions (may be null). */
	protected List mnemonics_;

	private Combo combo_;
	private String lastText_ = ""; //$NON-NLS-1$

	public PropertyUIWidgetComboBox(IProperty aProperty, IPropertyUIWidgetFactory aWidgetFactory) {
		this(aProperty, aWidgetFactory, SWT.DROP_DOWN | SWT.READ_ONLY);
	}

	public PropertyUIWidgetComboBox(IProperty aProperty, IPropertyUIWidgetFactory aWidgetFactory, int aStyle) {
		property_ = aProperty;
		widgetFactory_ = aWidgetFactory;
		style_ = aStyle;
		eventSender_ = new PropertyUIChangeEventSender(this);
	}

	public void setPropertyValues(ArrayList values) {
		values_ = values;
		refreshItems();
	}

	public void setMnemonics(ArrayList mnemonics) {
		mnemonics_ = mnemonics;
		refreshItems();
	}

	public void createControl(Composite parent) {
		combo_ = new Combo(parent, style_);
		refreshItems();
		combo_.addListener(SWT.Modify, this);
	}

	public Composite getComboBox() {
		return combo_;
	}

	public String getValueAsString() {
		return combo_ == null || combo_.isDisposed() ? lastText_ : combo_.getText();
	}

	public void setValue(String value) {
		if (combo_ != null && !combo_.isDisposed()) {
			combo_.setText(value == null ? "" : value); //$NON-NLS-1$
		}
	}

	public void handleEvent(Event event) {
		String oldText = lastText_;
		lastText_ = getValueAsString();
		if (!lastText_.equals(oldText)) {
			eventSender_.firePropertyUIChange(oldText, lastText_);
		}
	}

	/** The text shown for a value: its mnemonic at the same position, or the value itself. */
	protected Object getMnemonicsValue(Object aValue) {
		int pos = values_ == null ? -1 : values_.indexOf(aValue);
		if (mnemonics_ != null && pos != -1 && pos < mnemonics_.size()) {
			return mnemonics_.get(pos);
		}
		return aValue;
	}

	private void refreshItems() {
		if (combo_ == null || combo_.isDisposed() || values_ == null) {
			return;
		}
		String text = combo_.getText();
		combo_.removeAll();
		for (Object value : values_) {
			combo_.add(String.valueOf(getMnemonicsValue(value)));
		}
		combo_.setText(text);
	}
}
