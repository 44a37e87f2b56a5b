/*
 * Edits a CORBA object reference as a plain string property in the same object reference group as
 * the naming service editor.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class ReferencePropertyEditor extends StringPropertyEditor implements GroupedProperties {
	
	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader
	** Returns group header title
	*/
	public String getInnerGroupHeader() {
		return IBMNodesResources.CORBA_OBJECT_REFERENCE_GROUP_HEADER;
	}

	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupDescription
	** Returns group description
	*/
	public String getInnerGroupDescription() {
		return null;
	}
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		// Runs after the superclass creates the label, giving it the parent composite's
		// background.
		label.setBackground(parent.getBackground());
    }
    
	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId
	** Returns group id
	*/
	public String getInnerGroupId() {
		// Shares this identifier and the header with NamingServicePropertyEditor.
		return "CORBA_OBJECT_REFERENCE_GROUP_HEADER"; //$NON-NLS-1$
	}
}
