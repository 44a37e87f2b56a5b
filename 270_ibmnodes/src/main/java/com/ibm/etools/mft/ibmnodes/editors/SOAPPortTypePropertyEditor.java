/*
 * Property editor for choosing a port type from the WSDL held by a WSDLNamePropertyEditor.
 * notifyChanged reacts to two kinds of editor: a SOAPGatewayEditor toggles enablement, and a
 * WSDLNamePropertyEditor supplies the WSDL data whose port types fill the combo. The first port
 * type that has a binding is preselected. Unless gateway mode is on for the node, validation also
 * requires the chosen port type to have at least one operation.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;

import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;

public class SOAPPortTypePropertyEditor extends AbstractSOAPWSDLPropertyEditor implements IPropertyEditorNodeDecorator {

	
	protected FCMNode enclosingNode;
	
	//work related to modifyText and switching Bindings
		private String previousTextValue = "";

	public SOAPPortTypePropertyEditor() {
		super();
	}
	
	// reacts to changes of the gateway mode and of the selected WSDL
	public void notifyChanged(IPropertyEditor editor){
		if (editor instanceof SOAPGatewayEditor){
			setEnabled(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(((SOAPGatewayEditor)editor).getLiteralValue()));
		}
		// A gateway editor is handled above but is not a WSDL name editor, so it returns here.
		// Only WSDL name changes reload the choices.
		if (!(editor instanceof WSDLNamePropertyEditor)){
			return;
		}
		wsdlData = ((WSDLNamePropertyEditor)editor).getWSDLData();
		if (wsdlData != null) {
			comboValues = wsdlData.getAllPortTypes();
		} else {
			comboValues = null;
		}
		if (comp != null && !comp.isDisposed()) {
			// When the controls exist, the value is picked and shown now; otherwise
			// updateEditorOnNonExistentCombo handles the update.
			if (comboValues != null && comboValues.length != 0) {
				int indexOfPortTypeToDisplay = getIndexOfPortTypeToDisplay();
				currentValue = comboValues[indexOfPortTypeToDisplay];
			} else {
				getNullCurrentValue();
			}
			// getValueFromCombo is false only while updateUI runs and is set back to true right
			// after.
			getValueFromCombo = false;
			updateUI();
			getValueFromCombo = true;
		}
		else{
			updateEditorOnNonExistentCombo();
		}
	}
	
	protected void getNullCurrentValue(){
		currentValue = null;
	}
	
	/**
	 * @return the index of the first port type with a binding, or 0 if there is none
	 */
	protected int getIndexOfPortTypeToDisplay() {
		int indexOfPortTypeToDisplay = wsdlData.firstIndexofPortTypeWithBinding();
		// firstIndexofPortTypeWithBinding gives -1 when no port type has a binding; in that case
		// the first entry, index 0, is shown.
		if (indexOfPortTypeToDisplay == -1) {
			indexOfPortTypeToDisplay = 0;
		}
		return indexOfPortTypeToDisplay;
	}
	
	public String isValid() {
		if (WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode)) {
			return null;
		} 
		String errorMessage = super.isValid();
		if (errorMessage == null) {
			// The operations check runs only when the superclass found no error, so its message
			// never replaces an earlier one.
			if (!portTypeIsValid()) {
				errorMessage = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_operations_for_portType, (String) getValue());
			}
		}
		return errorMessage;
	}
		
	public void createControls(Composite c) {
		super.createControls(c);
		setEnabled(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode));
	}

	protected boolean portTypeIsValid() {
		String portTypeName = (String) getValue();
		// wsdlData must already be set, as notifyChanged does, before this runs. A null or empty
		// operation list makes the port type invalid.
		List allOperations = wsdlData.getPortTypeOperations(portTypeName);
		if (allOperations == null || allOperations.size() <= 0) {
			return false;
		}
		return true;
	}

	public void modifyText(ModifyEvent event) {
		
		if ((this.getClass()).equals(SOAPPortTypePropertyEditor.class)){
			
			
			String currentTextValue = getText();
			if (currentTextValue == null){
				if (currentValue != null){
					currentTextValue = currentValue.toString();
				} else {
					currentTextValue = "";
				}
			}

			// Unlike the port editor, this editor always ignores unchanged text, whatever the
			// selection.
			if (previousTextValue.equals(currentTextValue)){
					return;
			} else {
				previousTextValue = currentTextValue;
				super.modifyText(event);
			}
			
		} else {
		super.modifyText(event);
		}
	}
	
	public void setNode(FCMNode node){
		enclosingNode = node;
	}
	
}
