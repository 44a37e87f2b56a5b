/*
 * Base for SCA SOAP checkbox editors that belong to the WSDL inner group. It ties the
 * binding-specific boolean logic of its superclass to web-services bindings. It also matches the
 * checkbox and label colours to the grouped parent. Subclasses add label text or visibility rules
 * on top.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class SCASoapBooleanPropertyEditor extends
		AbstractSCABindingSpecificBooleanEditor implements GroupedProperties {

	public SCASoapBooleanPropertyEditor() {
	}

	/**
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader()
	 */
	public String getInnerGroupHeader() {
		return IBMNodesResources.WSDL_GROUP_HEADER;
	}

	/**
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId()
	 */
	public String getInnerGroupId() {
		return "WSDL_GROUP_HEADER";
	}

	/**
	 * @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupDescription()
	 */
	public String getInnerGroupDescription() {
		return null;
	}

	public void createControls(Composite parent) {
		super.createControls(parent);

		// Both the checkbox and its label are recoloured against the parent so they match the
		// grouped background.
		EditorUtilities.updateControlColorForGroupedProperties(checkBox, parent);
		EditorUtilities.updateControlColorForGroupedProperties(label, parent);
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#isBindingSupported(com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor)
	 */
	protected boolean isBindingSupported(SCABindingPropertyEditor bindingPropertyEditor) {
		// A binding counts as supported only when the binding editor says a web services binding
		// is supported on the node property.
		return bindingPropertyEditor.isWebServicesBindingSupportedOnNodeProperty();
	}
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.sca.AbstractSCABindingSpecificBooleanEditor#revertToDefaultOnIncorrectSCDL()
	 */
	protected boolean revertToDefaultOnIncorrectSCDL(){
		// Answers yes for every subclass that does not override it.
		return true;
	}
}
