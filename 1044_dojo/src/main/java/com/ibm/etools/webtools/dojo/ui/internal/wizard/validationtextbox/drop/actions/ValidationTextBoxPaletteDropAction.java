/*
 * Palette drop action that plugs the validation text box into the common Dojo drop flow. It
 * supplies the model provider, the wizard built on the resulting data model, and a fixed dialog
 * page size.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.ValidationTextBoxWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.model.ValidationTextBoxWizardModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ValidationTextBoxPaletteDropAction extends CommonWizardDojoDropAction {

	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new ValidationTextBoxWizardModelProvider();
	}
	
	@Override
	protected DataModelWizard getDataModelWizard(IDataModel dataModel){
		return new ValidationTextBoxWizard(dataModel);
	}
	
	@Override
	protected int getDialogPagesPreferredWidth(){
		// Together with the height below, this gives the base action a 323 by 90 preferred size
		// for the dialog pages.
		return 323;
	}
	
	@Override
	protected int getDialogPagesPreferredHeight(){
		return 90;
	}
}
