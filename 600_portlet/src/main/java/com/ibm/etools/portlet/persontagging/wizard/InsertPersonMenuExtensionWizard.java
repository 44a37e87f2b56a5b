/*
 * Wizard that collects the fields for a person-menu extension. The constructor takes an existing
 * data model and sets the window title. getDefaultProvider supplies the extension provider, and
 * doAddPages adds the single PersonMenuExtensionPage, which binds its fields to that model.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InsertPersonMenuExtensionWizard extends
		DataModelWizard {

	public InsertPersonMenuExtensionWizard(IDataModel model) {
		super(model);
		setWindowTitle(PersonTaggingUI._UI_Person_Menu_Extension_property);
	}

	/**
	 * The returned provider declares and validates the seven extension properties the page edits.
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new PersonMenuExtensionDataModelProvider();
	}

	public void doAddPages() {
		addPage(new PersonMenuExtensionPage(getDataModel(), "personmenuextensionPage")); //$NON-NLS-1$
	}
}
