/*
 * Connects the mobile view wizard to the shared Dojo palette drop action by filling in its three
 * factory hooks: a new MobileViewWizardModelProvider, a MobileViewWizard over the given model, and
 * the dialog that hosts that wizard.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.MobileViewWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardModelProvider;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class MobileViewPaletteDropAction extends CommonWizardDojoDropAction {
	
	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider()
	{
		return new MobileViewWizardModelProvider();
	}

	@Override
	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new MobileViewWizard(model);
	}
	
	@Override
	protected TrayDialog getWizardDialog(DataModelWizard dataModelWizard)
	{
		// The dialog's parent is the shell of the default display that is active at drop time, and
		// it shows the wizard instance that was passed in.
		return new WizardDialog(Display.getDefault().getActiveShell(), dataModelWizard);
	}
}
