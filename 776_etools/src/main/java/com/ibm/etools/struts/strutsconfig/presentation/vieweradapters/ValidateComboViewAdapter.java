package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.impl.ActionMappingImpl;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

public class ValidateComboViewAdapter extends AbstractViewerAdapter {
	private SelectionAdapter fCComboSelectionAdapter;

	public ValidateComboViewAdapter(
		CCombo text,
		StructuredTextEditingDomain editingDomain,
		EAttribute field,
		IValidateEditListener editValidator) {
		super(text, editingDomain, field, editValidator);
		// The entries must be in place before any value is shown, because setValueToWidget selects
		// them by index.
		populateCombo();
	}

	/**
	 * A CCombo also notifies on selection, so a selection listener is hooked
	 * in addition to the inherited listeners.
	 */
	protected void hookControl(Control control) {
		// The selection listener is added before the inherited hooks, and it is created only once
		// even if the control is hooked again.
		addSelectionListener((CCombo) control);
		super.hookControl(control);

	}

	protected void addSelectionListener(CCombo control) {
		if (fCComboSelectionAdapter == null) {
			fCComboSelectionAdapter = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					/**
					 * create a FocusEvent, and call focusLost()
					 */
					Event event = new Event();
					event.widget = e.widget;
					//We need to do this to prevent the focus event which
					// leads to an Update operation, during dispose
					if (!event.widget.isDisposed()) {
						FocusEvent fe = new FocusEvent(event);
						event = null;
						focusLost(fe);
					}
				}
			};
		}
		control.addSelectionListener(fCComboSelectionAdapter);

	}

	/**
	 * Answer the value of the receiver's model element. The default entry
	 * answers null.
	 */
	protected Object getValueFromWidget() {
		// The default entry is matched by its text, so it must stay the same string that
		// populateCombo adds.
		if (getCombo().getText().equals(ResourceHandler.Default__UI_))
			return null;
		int sel = getCombo().getSelectionIndex();
		// Index 0 is the yes entry and any other index, including -1 for no selection, answers
		// false.
		if (sel == 0) {
			return new Boolean(true);
		} else {
			return new Boolean(false);
		}
	}

	/**
	 * The order yes, no, default fixes the indexes 0, 1 and 2 used by both value methods.
	 */
	private void populateCombo() {
		getCombo().removeAll();
		getCombo().add(ResourceHandler.Button_lowercase_yes);
		getCombo().add(ResourceHandler.Button_lowercase_no);
		getCombo().add(ResourceHandler.Default__UI_);
	}

	/**
	 * Set the receiver's value in the widget. The default entry is selected
	 * for null or when validate is not set.
	 */
	protected void setValueToWidget(Object value) {

		// The owner is cast to ActionMappingImpl, so this adapter only works for action mappings;
		// an unset validate shows default even if a Boolean is passed.
		if (value == null || (!((ActionMappingImpl) owner).isSetValidate())) {
			getCombo().select(2);
			return;
		}
		if (value instanceof Boolean) {
			if (((Boolean) value).booleanValue()) {
				getCombo().select(0);
			} else {
				getCombo().select(1);
			}
			return;

		}
		// Any value other than null or Boolean is rejected.
		throw new IllegalArgumentException("Value must be Boolean");
	}

	public CCombo getCombo() {
		return (CCombo) getControl();
	}

}
