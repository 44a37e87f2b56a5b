package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortTypePropertyEditor;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;

import javax.xml.namespace.QName;

public class SCASoapPortTypePropertyEditor extends
		SOAPPortTypePropertyEditor {

	protected SCDLWebServicesInformation scdlWebInfo;
	
	public SCASoapPortTypePropertyEditor() {
		// The Datastructure of wsdlData.getPortType() and wsdlData.getAllPortType() are different
		// 2 dimensional vs 1-dimensional for the port type. 
		// We have implemented the editor to use 1-dimensional datastructure
		mode = 0;
	}

	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCAWSDLFilePropertyEditor) {
			SCAWSDLFilePropertyEditor pte = (SCAWSDLFilePropertyEditor) editor;
			this.isEditorShowing = pte.areWSDLEditorsVisible();
			this.scdlWebInfo = pte.getScdlWebInfo();			

			// Notifications from any other editor are ignored.
			if (isEditorShowing || scdlWebInfo == null)
				super.notifyChanged(editor);

		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPPortTypePropertyEditor#getNullCurrentValue()
	 */
	protected void getNullCurrentValue() {
		// A missing value becomes an empty string, never null.
		currentValue = new String("");
	} 
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPPortTypePropertyEditor#getIndexOfPortTypeToDisplay()
	 */
	protected int getIndexOfPortTypeToDisplay(){
		if (scdlWebInfo == null || wsdlData == null)
			return super.getIndexOfPortTypeToDisplay();

		QName portTypeToDisplay = scdlWebInfo.getPortTypeInSCDL();

		if (portTypeToDisplay != null) {
			int index = WSDLDropOnFlowCanvasUserData.getIndexOfQName(
					portTypeToDisplay, wsdlData.getAllPortTypeQNames());

			// Index -1 means the SCDL port type is no longer in the WSDL, so the superclass picks
			// the port type.
			if (index != -1) // actual portType persists
				return index;
		}

		return super.getIndexOfPortTypeToDisplay();

	}
	
	public SCDLWebServicesInformation getScdlWebInfo() {
		return scdlWebInfo;
	}

	/**
	 * Selects the port type to display when there is no current value.
	 * 
	 * @see com.ibm.etools.mft.flow.properties.StringPropertyEditor#updateEditorOnNonExistentCombo()
	 */
	protected void updateEditorOnNonExistentCombo() {
		if (currentValue == null || currentValue.equals("")){
			// first time editor is launched
			if (comboValues == null || comboValues.length == 0)
				return;
			
			// Since we need a port type in the curent value at all times
			int portTypeIndex = getIndexOfPortTypeToDisplay();
			// The index comes from getIndexOfPortTypeToDisplay, and this assumes it lies within
			// comboValues.
			currentValue = comboValues[portTypeIndex];
		}
	}

	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPPortTypePropertyEditor#isValid()
	 */
	public String isValid() {
		if (!isEditorShowing)
			return null;
		
		return super.isValid();
	}
	
}
