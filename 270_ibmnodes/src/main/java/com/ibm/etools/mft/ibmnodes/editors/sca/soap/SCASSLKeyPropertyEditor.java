/*
 * String editor for an SSL key property on an SCA node, placed in the WSDL inner group with the
 * other SOAP settings. The SCA binding editor drives its visibility: when that editor reports that
 * the node's binding does not support web services, the text field's group is hidden and its value
 * emptied.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;

import org.eclipse.swt.widgets.Composite;

public class SCASSLKeyPropertyEditor extends StringPropertyEditor implements
		GroupedProperties {
	
	/**
	 * Last answer from the binding editor; stays false until a binding change arrives.
	 */
	protected boolean showWSDLEditors;
	protected SCDLWebServicesInformation scdlWebInfo;
	protected SCDLBean scdlBean;

	public SCASSLKeyPropertyEditor() {
		super();
	}
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		// The label can be null here, so its background is copied from the parent only when it
		// exists.
		if (label != null)
		    label.setBackground(parent.getBackground());		 
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof SCABindingPropertyEditor) {
			SCABindingPropertyEditor bindingPropertyEditor = 
				(SCABindingPropertyEditor) editor;
			
			this.showWSDLEditors = bindingPropertyEditor.isWebServicesBindingSupportedOnNodeProperty();
			EditorUtilities.updateGroupVisibility(this.text, showWSDLEditors);
			
			// Clearing the value keeps a hidden field from holding an SSL key that the binding
			// cannot use.
			if (showWSDLEditors == false)
				this.setCurrentValue("");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader()
	 */
	public String getInnerGroupHeader() {
		return IBMNodesResources.WSDL_GROUP_HEADER;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupDescription()
	 */
	public String getInnerGroupDescription() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId()
	 */
	public String getInnerGroupId() {
		// This ID string is shared with the other WSDL-group editors, which places the field in
		// the same inner group.
		return "WSDL_GROUP_HEADER";
	}

}
