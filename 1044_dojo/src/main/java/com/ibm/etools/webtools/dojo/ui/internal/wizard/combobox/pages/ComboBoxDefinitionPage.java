/*
 * Definition page of the combo box wizard. It builds an empty top-level composite, so the page
 * adds no controls of its own, and it returns null for validation property names.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ComboBoxDefinitionPage extends DataModelWizardPage {

	public ComboBoxDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);		
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {		
		Composite area = new Composite(parent, SWT.NONE);
		return area;
	}
	
	@Override
	protected String[] getValidationPropertyNames() {
		return null;	
	}
	public final String DEFAULT_VALUE = "1";
		
}
