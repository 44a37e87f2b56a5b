package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class FilteringSelectDefinitionPage extends DataModelWizardPage {

	public final String DEFAULT_VALUE = "1"; //$NON-NLS-1$
	
	public FilteringSelectDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	/**
	 * The page has no controls; the option list is placed in the dialog area by the drop action's
	 * dialog instead.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		// the page has no fields of its own, so an empty area is returned
		Composite area = new Composite(parent, SWT.NONE);
		return area;
	}

	/**
	 * No properties are validated on this page.
	 */
	protected String[] getValidationPropertyNames() {
		return null;
	}
}
