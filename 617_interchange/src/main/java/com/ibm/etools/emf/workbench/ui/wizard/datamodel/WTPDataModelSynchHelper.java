/*
 * Keeps widgets and model properties in step, each widget bound to one property in both
 * directions. Widget events (Modify on Text and Combo, Selection on Combo and Button) reach
 * handleEvent, which calls setProperty on the model. Model events come back through
 * propertyChanged and refresh the widget's text, its combo items or its enablement and that of its
 * dependents. Two flags stop echoes: model events are ignored while the helper is writing to the
 * model, and widget events are ignored while it is writing to a widget.
 */
package com.ibm.etools.emf.workbench.ui.wizard.datamodel;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelEvent;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModelListener;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPPropertyDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Keeps widgets and data model properties in step: what the user types or picks is set on the
 * model, and a change of the model (value, valid values, enablement) shows in the widget. The
 * dependent controls of a widget (its label) follow its enablement.
 */
public class WTPDataModelSynchHelper implements WTPOperationDataModelListener, Listener {

	protected final WTPOperationDataModel dataModel;
	private final Map widgetToProperty = new HashMap();
	private final Map propertyToWidget = new HashMap();
	private final Map propertyToDependents = new HashMap();
	/**
	 * These are set only inside try blocks whose finally resets them, so an exception cannot leave
	 * events blocked.
	 */
	private boolean ignoreModelEvents = false;
	private boolean ignoreWidgetEvents = false;

	/**
	 * Only this model's listeners include the helper, so a property that a nested model owns is
	 * announced on that nested model and does not reach propertyChanged here.
	 */
	public WTPDataModelSynchHelper(WTPOperationDataModel model) {
		this.dataModel = model;
		model.addListener(this);
	}

	public WTPOperationDataModel getDataModel() {
		return dataModel;
	}

	/**
	 * Binding a second widget to the same property replaces the property-to-widget entry, so model
	 * changes then reach only the newer widget; dependents are replaced only when new ones are
	 * given.
	 */
	private void bind(Widget widget, String propertyName, Control[] dependents) {
		widgetToProperty.put(widget, propertyName);
		propertyToWidget.put(propertyName, widget);
		if (dependents != null)
			propertyToDependents.put(propertyName, dependents);
	}

	public void synchText(Text text, String propertyName, Control[] dependentControls) {
		bind(text, propertyName, dependentControls);
		text.addListener(SWT.Modify, this);
		setWidgetValue(propertyName);
		setEnablement(propertyName);
	}

	public void synchCombo(Combo combo, String propertyName, Control[] dependentControls) {
		bind(combo, propertyName, dependentControls);
		combo.addListener(SWT.Modify, this);
		combo.addListener(SWT.Selection, this);
		// The value is set after the items, as in propertyChanged, so the combo's text reflects
		// the model once its list has been replaced.
		setValidValues(propertyName);
		setWidgetValue(propertyName);
		setEnablement(propertyName);
	}

	public void synchCheckbox(Button button, String propertyName, Control[] dependentControls) {
		bind(button, propertyName, dependentControls);
		button.addListener(SWT.Selection, this);
		setWidgetValue(propertyName);
		setEnablement(propertyName);
	}

	/** A widget changed: its value goes to the model. */
	public void handleEvent(Event event) {
		// Events fired by the helper's own setText, setItems or setSelection calls are dropped
		// here, so they do not write back to the model.
		if (ignoreWidgetEvents)
			return;
		String propertyName = (String) widgetToProperty.get(event.widget);
		if (propertyName == null)
			return;
		Object value;
		if (event.widget instanceof Text)
			value = ((Text) event.widget).getText();
		else if (event.widget instanceof Combo)
			value = comboValue((Combo) event.widget, propertyName);
		else if (event.widget instanceof Button)
			value = Boolean.valueOf(((Button) event.widget).getSelection());
		else
			return;
		// The widget already shows this value, so the resulting model event is not sent back to
		// it.
		ignoreModelEvents = true;
		try {
			dataModel.setProperty(propertyName, value);
		} finally {
			ignoreModelEvents = false;
		}
	}

	/** The value of the combo: the descriptor's value when a valid value is picked, else its text. */
	private Object comboValue(Combo combo, String propertyName) {
		// Example: a descriptor with value Integer 1 described as "One". Picking item 0 with text
		// "One" yields 1, while typing "Two" yields the string "Two", because text that differs
		// from the selected item's description wins.
		int index = combo.getSelectionIndex();
		WTPPropertyDescriptor[] descriptors = dataModel.getValidPropertyDescriptors(propertyName);
		if (index >= 0 && index < descriptors.length && combo.getText().equals(descriptors[index].getPropertyDescription()))
			return descriptors[index].getPropertyValue();
		return combo.getText();
	}

	public void propertyChanged(WTPOperationDataModelEvent event) {
		if (ignoreModelEvents)
			return;
		final String propertyName = event.getPropertyName();
		Widget widget = (Widget) propertyToWidget.get(propertyName);
		if (widget == null || widget.isDisposed())
			return;
		// Any flag other than the two named, including PROPERTY_CHG, refreshes the shown value.
		switch (event.getFlag()) {
			case WTPOperationDataModelEvent.VALID_VALUES_CHG :
				setValidValues(propertyName);
				setWidgetValue(propertyName);
				break;
			case WTPOperationDataModelEvent.ENABLE_CHG :
				setEnablement(propertyName);
				break;
			default :
				setWidgetValue(propertyName);
		}
	}

	private void setValidValues(String propertyName) {
		Widget widget = (Widget) propertyToWidget.get(propertyName);
		if (!(widget instanceof Combo))
			return;
		WTPPropertyDescriptor[] descriptors = dataModel.getValidPropertyDescriptors(propertyName);
		String[] items = new String[descriptors.length];
		for (int i = 0; i < descriptors.length; i++)
			items[i] = descriptors[i].getPropertyDescription();
		// Replacing a combo's items can fire Modify, which is ignored so it does not set the
		// model.
		ignoreWidgetEvents = true;
		try {
			((Combo) widget).setItems(items);
		} finally {
			ignoreWidgetEvents = false;
		}
	}

	private void setWidgetValue(String propertyName) {
		Widget widget = (Widget) propertyToWidget.get(propertyName);
		if (widget == null || widget.isDisposed())
			return;
		ignoreWidgetEvents = true;
		try {
			if (widget instanceof Text) {
				String value = dataModel.getStringProperty(propertyName);
				// The text is set only when it differs, so a matching value does not fire another
				// Modify or reset what the user is typing.
				if (!value.equals(((Text) widget).getText()))
					((Text) widget).setText(value);
			} else if (widget instanceof Combo) {
				String value = dataModel.getStringProperty(propertyName);
				if (!value.equals(((Combo) widget).getText()))
					((Combo) widget).setText(value);
			} else if (widget instanceof Button) {
				((Button) widget).setSelection(dataModel.getBooleanProperty(propertyName));
			}
		} finally {
			ignoreWidgetEvents = false;
		}
	}

	private void setEnablement(String propertyName) {
		Widget widget = (Widget) propertyToWidget.get(propertyName);
		// Enablement is still asked for when the widget is disposed, so the dependents follow even
		// then; an unbound property name makes isEnabled throw.
		boolean enabled = dataModel.isEnabled(propertyName);
		if (widget instanceof Control && !widget.isDisposed())
			((Control) widget).setEnabled(enabled);
		Control[] dependents = (Control[]) propertyToDependents.get(propertyName);
		if (dependents != null) {
			for (int i = 0; i < dependents.length; i++) {
				if (dependents[i] != null && !dependents[i].isDisposed())
					dependents[i].setEnabled(enabled);
			}
		}
	}

	public void dispose() {
		dataModel.removeListener(this);
		// Both event types are removed from every widget that is still alive, even when only one
		// was added; listeners on disposed widgets go with the widgets.
		for (Iterator i = widgetToProperty.keySet().iterator(); i.hasNext();) {
			Widget w = (Widget) i.next();
			if (!w.isDisposed()) {
				w.removeListener(SWT.Modify, this);
				w.removeListener(SWT.Selection, this);
			}
		}
		widgetToProperty.clear();
		propertyToWidget.clear();
		propertyToDependents.clear();
	}
}
