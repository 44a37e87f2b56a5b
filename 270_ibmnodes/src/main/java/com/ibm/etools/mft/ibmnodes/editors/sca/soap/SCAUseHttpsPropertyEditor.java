package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.UseHttpsPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;

import org.eclipse.swt.widgets.Composite;

public class SCAUseHttpsPropertyEditor extends UseHttpsPropertyEditor implements
		GroupedProperties, ILastMessageDetailsPropertyEditor {

	protected boolean isEditorShowing = false;
	protected SCDLWebServicesInformation scdlWebInfo;
	protected int messageSeverity = 0; // OK
	
	/**
	 * Notifies this editor about a change in the value of an editor on which
	 * this editor depends.
	 * 
	 * @param editor the editor that has changed
	 * @see IPropertyEditor#notifyChanged(IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCASoapPortPropertyEditor) {
			SCASoapPortPropertyEditor pte = (SCASoapPortPropertyEditor) editor;
			this.isEditorShowing = pte.isEditorShowing();
			this.scdlWebInfo = pte.getScdlWebInfo();
			
			// When hidden and SCDL information exists, the inherited refresh is skipped, keeping
			// the SCDL value.
			if (isEditorShowing || scdlWebInfo == null)
				super.notifyChanged(editor);
		} else {
			super.notifyChanged(editor);
		}
	}

	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.UseHttpsPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		
		// Both controls may be null; each present one takes the background of the grouped parent.
		if (label != null)
		    label.setBackground(parent.getBackground());
		
		if (checkBox != null)
		    checkBox.setBackground(parent.getBackground());
			
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader()
	 */
	public String getInnerGroupHeader() {
		return IBMNodesResources.WSDL_GROUP_HEADER;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupDescription()
	 */
	public String getInnerGroupDescription() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId()
	 */
	public String getInnerGroupId() {
		return "WSDL_GROUP_HEADER";
	}

	/**
	 * Warns when the value differs from the one in the SCDL.
	 * 	
	 * @see com.ibm.etools.mft.ibmnodes.editors.UseHttpsPropertyEditor#isValid()
	 */
	public String isValid() {
		messageSeverity = 0; // OK

		if (isEditorShowing){
			String error_msg;
			
			if ((error_msg = super.isValid()) != null){
				messageSeverity = 4; // error
				return error_msg;
			}

			// The value is turned into text by concatenation to compare it with the SCDL useHTTPS
			// entry; the warning text is the input-node message on every node type.
			if (SCAUtils.isValueDifferentFromSCDL(scdlWebInfo, getValue() + "",
					"useHTTPS")){
				messageSeverity = 1; // warning
				return IBMNodesResources.SCA_OveridenUseHttpsOnInput;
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
	
}
