/*
 * Defines the wizard for creating a Dojo mobile view: a single definition page bound to the
 * wizard's data model, the localized window title, and MobileViewWizardModelProvider as its
 * default provider.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.pages.MobileViewDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class MobileViewWizard extends DataModelWizard {

	public MobileViewWizard(IDataModel model) {
		super(model);
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new MobileViewWizardModelProvider();
	}

	@Override
	protected void doAddPages() {
		addPage(new MobileViewDefinitionPage(getDataModel(),
				"definitionPage")); //$NON-NLS-1$
	}

	@Override
	public String getWindowTitle() {
		return Messages.MobileView_MainDialogTitle;
	}

	@Override
	protected boolean runForked() {
		return false;
	}

}
