package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Binding;

/**
 * Property editor for the binding of the port type chosen in the port type editor; the port and
 * operation editors take their choices from the binding chosen here.
 */
public class SOAPBindingPropertyEditor extends AbstractSOAPWSDLPropertyEditor {

	/** The port type whose bindings are offered. */
	protected String portTypeName;

	// follows the port type editor
	public void notifyChanged(IPropertyEditor editor) {
		if (!(editor instanceof SOAPPortTypePropertyEditor)) {
			return;
		}
		wsdlData = ((SOAPPortTypePropertyEditor) editor).getWSDLData();
		Object portType = ((SOAPPortTypePropertyEditor) editor).getValue();
		portTypeName = portType == null ? null : portType.toString();
		if (wsdlData != null && portTypeName != null) {
			comboValues = wsdlData.getBindingsForPortType(portTypeName);
		} else {
			comboValues = null;
		}
		if (comp != null && !comp.isDisposed()) {
			if (comboValues != null && comboValues.length != 0) {
				currentValue = comboValues[getDisplayableBindingIndex()];
			} else {
				currentValue = null;
			}
			getValueFromCombo = false;
			updateUI();
			getValueFromCombo = true;
		} else {
			updateEditorOnNonExistentCombo();
		}
		storeState(getCurrentBinding());
	}

	/** The index of the binding first shown for the port type: its first displayable one, else 0. */
	protected int getDisplayableBindingIndex() {
		int index = wsdlData.firstIndexofDisplayableBinding(portTypeName);
		return index == -1 ? 0 : index;
	}

	/** The chosen binding of the port type, or null. */
	public Binding getCurrentBinding() {
		Object value = getValue();
		if (wsdlData == null || portTypeName == null || value == null) {
			return null;
		}
		return wsdlData.getBindingForPortType(portTypeName, value.toString());
	}

	/** The ports of the chosen binding (empty when there is none). */
	public List getBindingPorts() {
		Binding binding = getCurrentBinding();
		List ports = binding == null ? null : wsdlData.getPortsForBinding(binding);
		return ports == null ? new ArrayList() : ports;
	}

	/** The operations of the chosen binding that its port type defines, or null. */
	public List getOperationsForCurrentBinding() {
		Binding binding = getCurrentBinding();
		return binding == null ? null : wsdlData.getBindingAndPortTypeOperationsCached(binding);
	}

	protected void storeState(Object binding) {
		super.storeState(binding);
		if (wsdlData != null) {
			wsdlData.setBinding((Binding) binding);
		}
	}

	public void modifyText(org.eclipse.swt.events.ModifyEvent event) {
		super.modifyText(event);
		if (!getPerformingInFieldHelpTextWork()) {
			storeState(getCurrentBinding());
		}
	}
}
