package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.ibmnodes.editors.SOAPBindingPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;

import javax.wsdl.Binding;
import javax.xml.namespace.QName;

/**
 * The properties editor corresponding to SOAPBinding field in the SCA Node
 */
public class SCASoapBindingPropertyEditor extends
		SOAPBindingPropertyEditor implements
		ILastMessageDetailsPropertyEditor {

	protected SCDLWebServicesInformation scdlWebInfo;
	/**
	 * Severity codes used here: 0 OK, 1 warning, 4 error.
	 */
	protected int messageSeverity = 0; // OK
	
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCASoapPortTypePropertyEditor) {
			SCASoapPortTypePropertyEditor pte = (SCASoapPortTypePropertyEditor) editor;
			this.isEditorShowing = pte.isEditorShowing();
			this.scdlWebInfo = pte.getScdlWebInfo();
			
			// When hidden, the inherited refresh runs only if there is no SCDL information, so
			// values taken from the SCDL are kept.
			if (isEditorShowing || scdlWebInfo == null)
				super.notifyChanged(editor);
			
		} else
			super.notifyChanged(editor);
	}

	/**
	 * We need to get the same binding earlier set. Else we'll get the first
	 * binding for the selected portType
	 * 
	 * @see com.ibm.etools.mft.ibmnodes.editors.SOAPBindingPropertyEditor#getDisplayableBindingIndex()
	 */
	protected int getDisplayableBindingIndex() {
		
		// There MAY not be an existing 'Binding' property
		// SO we don't return 0, but let SOAPBindingPropertyEditor decide what to return
		
		if (scdlWebInfo != null) {
			// Binding recorded in the SCDL information.
			Binding b = scdlWebInfo.getWsdlBinding();

			QName[] names = wsdlData.getSelectedBindingQNames();
			
			if (names != null){
				// the actual binding exists in WSDL. Get its index
				int index = WSDLDropOnFlowCanvasUserData.getIndexOfQName(
					b.getQName(), names);
				
				// If the SCDL binding is no longer among the bound names, the choice falls back to
				// the superclass.
				if (index != -1) // the actual binding is still present in WSDL
					return index;
			}
		}

		return super.getDisplayableBindingIndex();
	}
	
	/**
	 * Checks the validity of the contents in the control
	 * 
	 * @return a String which specifies a tooltip or error message regarding
	 *         editor validity or <code>null</code>
	 */
	public String isValid() {
		// Severity is reset on each call, so getLastMessageSeverity describes only the latest
		// validation.
		messageSeverity = 0; // OK
		
		if (isEditorShowing){
			String error_msg;
			
			// Errors from the superclass take priority over the SCDL-difference warning.
			if ((error_msg = super.isValid()) != null){
				messageSeverity = 4; // error
				return error_msg;
			}
			
			// A value that differs from the SCDL's selectedBinding is only a warning, not an
			// error.
			if (SCAUtils.isValueDifferentFromSCDL(scdlWebInfo, (String) getValue(),
					"selectedBinding")){
				messageSeverity = 1; // warning

				if (SCAUtils.isSCAInputNode(ivNode))
					return IBMNodesResources.SCA_OveridenBindingOnInput;
				else
					return IBMNodesResources.SCA_OveridenBindingOnRequest;
			}
		}
		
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
