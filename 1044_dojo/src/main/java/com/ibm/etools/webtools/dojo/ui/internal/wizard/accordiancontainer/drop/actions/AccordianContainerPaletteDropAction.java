/*
 * Palette drop action for the accordion container. It plugs the accordion model provider and
 * wizard into the shared Dojo drop action, which uses them with the page width and height returned
 * here.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.AccordianContainerWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model.AccordianContainerWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class AccordianContainerPaletteDropAction extends
		CommonWizardDojoDropAction {

	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new AccordianContainerWizardModelProvider();
	}

	@Override
	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new AccordianContainerWizard(model);
	}

	/**
	 * Fixed size hints, 323 wide and 40 high, handed to the shared drop action for the wizard's
	 * pages.
	 */
	@Override
	protected int getDialogPagesPreferredWidth() {
		return 323;
	}

	@Override
	protected int getDialogPagesPreferredHeight() {
		return 40;
	}

}
