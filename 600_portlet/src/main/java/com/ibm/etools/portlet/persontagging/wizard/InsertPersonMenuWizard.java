/*
 * Wizard for a basic person menu, built the same way as the extension wizard. A
 * PersonMenuDataModelProvider declares and validates the name and email properties, and a single
 * PersonMenuPage edits them in the given data model.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InsertPersonMenuWizard extends
		DataModelWizard {

	public InsertPersonMenuWizard(IDataModel model) {
		super(model);
		setWindowTitle(PersonTaggingUI._UI_Person_Menu_property);
	}


	protected IDataModelProvider getDefaultProvider() {
		return new PersonMenuDataModelProvider();
	}

	public void doAddPages() {
		addPage(new PersonMenuPage(getDataModel(), "personmenuPage")); //$NON-NLS-1$
	}
}
