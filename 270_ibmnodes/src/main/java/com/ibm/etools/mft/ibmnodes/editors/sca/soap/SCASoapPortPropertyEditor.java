/*
 * SOAP port editor for SCA nodes that follows the SCA binding editor and prefers the port recorded
 * in the node's SCDL. On each binding change it takes visibility and SCDL web-service info from
 * the binding editor. It picks the SCDL port as the default combo entry when the WSDL still
 * contains that port, and warns when the chosen port differs from the SCDL. Each isValid call
 * records a severity, which getLastMessageSeverity reports.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Port;

public class SCASoapPortPropertyEditor extends
		SOAPPortPropertyEditor implements ILastMessageDetailsPropertyEditor {

	private SCASoapBindingPropertyEditor scabindingPropertyEditor;
	protected SCDLWebServicesInformation scdlWebInfo;
	/**
	 * Severity codes used here: 0 means OK, 1 a warning and 4 an error.
	 */
	protected int messageSeverity = 0; // OK

	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCASoapBindingPropertyEditor) {
			scabindingPropertyEditor = (SCASoapBindingPropertyEditor) editor;
			this.isEditorShowing = scabindingPropertyEditor.isEditorShowing();
			this.scdlWebInfo = scabindingPropertyEditor.getScdlWebInfo();
			
			// When the editor is hidden and SCDL info is present, the superclass is not passed the
			// change.
			if (isEditorShowing || scdlWebInfo == null)
				super.notifyChanged(editor);
			
		} else
			super.notifyChanged(editor);
	}

	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor#getIndexOfFirstElement()
	 */
	protected int getIndexOfFirstElement() {
		
		if (allElements == null || scdlWebInfo == null)
			// we can do nothing
			return super.getIndexOfFirstElement();
		
		QName selectedPortQName = scdlWebInfo.getWSDLPortQName();
		Port selectedPort = wsdlData
				.returnPortWithQName(selectedPortQName);

		if (selectedPort != null) {
			// Example: if the SCDL port is the second of three ports, this returns 1. With no
			// match, the superclass decides.
			for (int i = 0; i < allElements.size(); i++)
				if (((Port) allElements.get(i)).equals(selectedPort))
					return i;
		}
		
		return super.getIndexOfFirstElement();
	}
	
	/**
	 * Warns when the selected port differs from the one in the SCDL.
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor#isValid()
	 */
	public String isValid() {
		// Reset on every call so the reported severity always belongs to the latest check.
		messageSeverity = 0; // OK
		
		if (isEditorShowing){
			String error_msg;
			
			// A superclass error takes precedence over the SCDL warning.
			if ((error_msg = super.isValid()) != null){
				messageSeverity = 4; // error
				return error_msg;
			}
			
			if (SCAUtils.isValueDifferentFromSCDL(scdlWebInfo, (String) getValue(),
					"selectedPort")){
				messageSeverity = 1; // warning

				// The warning text is the input variant for an SCA input node and the request
				// variant otherwise.
				if (SCAUtils.isSCAInputNode(enclosingNode))
					return IBMNodesResources.SCA_OveridenPortOnInput;
				else
					return IBMNodesResources.SCA_OveridenPortOnRequest;
			}
		}
		
		// A hidden editor always passes, with severity 0.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor#getLastMessageSeverity()
	 */
	public int getLastMessageSeverity() {
		return messageSeverity;
	}
	
	public SCDLWebServicesInformation getScdlWebInfo() {
		return scdlWebInfo;
	}
}
