/*
 * Wizard for a filtering select, built on a shared data model whose default provider is the
 * filtering-select model provider. It adds one definition page and takes its window title from the
 * localized messages.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model.FilteringSelectWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.pages.FilteringSelectDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class FilteringSelectWizard extends DataModelWizard {

	public FilteringSelectWizard(IDataModel model){
		super(model);
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new FilteringSelectWizardModelProvider();
	}

	@Override
	protected void doAddPages() {
		addPage(new FilteringSelectDefinitionPage(getDataModel(), "definitionPage")); //$NON-NLS-1$
	}

	@Override
	public String getWindowTitle() {
		return Messages.FilteringSelect_DojoFilteringSelect;
	}

	/**
	 * Returning false keeps the finish operation on the calling UI thread instead of forking it,
	 * so it reads the model that the dialog widgets filled.
	 */
	@Override
	protected boolean runForked() {
		return false;
	}

}
