package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;

import java.util.List;

import org.eclipse.swt.events.ModifyEvent;

/**
 * Base of the editors whose choices are elements (ports, operations) of the binding chosen in the
 * binding editor. The chosen element is kept in the WSDL data through storeState.
 */
public abstract class SOAPBindingRelatedPropertyEditor extends AbstractSOAPWSDLPropertyEditor {

	/** The binding editor this editor follows. */
	protected SOAPBindingPropertyEditor bindingEditor;

	/** The elements offered, and their names (the combo's choices). */
	protected List allElements;

	protected String[] elementNames;

	/** Fills allElements and elementNames from the binding editor's current binding. */
	protected abstract void setElements();

	protected abstract String getElementName(Object element);

	/** The element the WSDL data holds for this editor. */
	protected abstract Object getDataElement();

	// follows the binding editor
	public void notifyChanged(IPropertyEditor editor) {
		if (!(editor instanceof SOAPBindingPropertyEditor)) {
			return;
		}
		bindingEditor = (SOAPBindingPropertyEditor) editor;
		wsdlData = bindingEditor.getWSDLData();
		if (wsdlData != null) {
			setElements();
			comboValues = elementNames;
		} else {
			allElements = null;
			elementNames = null;
			comboValues = null;
		}
		if (comp != null && !comp.isDisposed()) {
			int index = getIndexOfCurrentValue();
			if (index == -1) {
				index = getIndexOfFirstElement();
			}
			currentValue = index == -1 ? null : comboValues[index];
			getValueFromCombo = false;
			updateUI();
			getValueFromCombo = true;
		} else {
			updateEditorOnNonExistentCombo();
		}
		storeState(getCurrentElement());
	}

	/** The index of the element first shown: the first one, or -1 when there are none. */
	protected int getIndexOfFirstElement() {
		return (comboValues == null || comboValues.length == 0) ? -1 : 0;
	}

	/** The offered element of that name, or null. */
	protected Object findElement(String name) {
		if (allElements == null || name == null) {
			return null;
		}
		for (int i = 0; i < allElements.size(); i++) {
			if (name.equals(getElementName(allElements.get(i)))) {
				return allElements.get(i);
			}
		}
		return null;
	}

	/** The chosen element, or null. */
	public Object getCurrentElement() {
		Object value = getValue();
		return value == null ? null : findElement(value.toString());
	}

	public void modifyText(ModifyEvent event) {
		super.modifyText(event);
		if (!getPerformingInFieldHelpTextWork()) {
			storeState(getCurrentElement());
		}
	}
}
