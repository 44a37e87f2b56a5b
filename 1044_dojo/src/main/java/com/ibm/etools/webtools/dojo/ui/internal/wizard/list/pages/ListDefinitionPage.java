/*
 * Wizard page bound to a data model whose body is an empty composite and whose validation names no
 * properties.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ListDefinitionPage extends DataModelWizardPage{
	
	public final String DEFAULT_VALUE = "1"; //$NON-NLS-1$

	public ListDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		// The composite gets no layout and no children, so the page shows nothing of its own.
		Composite composite = new Composite(parent, SWT.NONE);
		return composite;
	}

	@Override
	protected String[] getValidationPropertyNames() {
		return null;
	}
	
}
