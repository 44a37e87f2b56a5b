/*
 * Edits the CORBA naming service property as a text field with example text, placed in the CORBA
 * object reference group.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.flow.xproperties.StringWithExamplePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class NamingServicePropertyEditor extends StringWithExamplePropertyEditor implements GroupedProperties {

	public NamingServicePropertyEditor () {
	 	// Passes the key of the example text shown with the field.
	 	super("Property.namingService.example"); //$NON-NLS-1$
	}
	
	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupHeader
	** Returns group header title
	*/
	public String getInnerGroupHeader() {
		return IBMNodesResources.CORBA_OBJECT_REFERENCE_GROUP_HEADER;
	}

	/*
	** @see com.ibm.etools.mft.flow.xproperties.GroupedProperties#getInnerGroupId
	** Returns group id
	*/
	public String getInnerGroupId() {
		// The same group identifier as ReferencePropertyEditor, so both report one shared group.
		return "CORBA_OBJECT_REFERENCE_GROUP_HEADER"; //$NON-NLS-1$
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
		// Once the superclass has created them, both labels take the parent composite's
		// background.
		label.setBackground(parent.getBackground());
		exampleLabel.setBackground(parent.getBackground());
	}
}
