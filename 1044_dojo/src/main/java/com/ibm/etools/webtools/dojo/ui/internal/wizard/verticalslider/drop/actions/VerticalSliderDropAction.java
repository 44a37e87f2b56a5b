/*
 * Supplies the vertical slider's model provider, its wizard and a preferred dialog page size to
 * CommonWizardDojoDropAction, which asks for them through these overridden hooks.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.VerticalSliderWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.model.VerticalSliderWizardModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class VerticalSliderDropAction extends CommonWizardDojoDropAction {

	
	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new VerticalSliderWizardModelProvider();
	}

	/**
	 * The model passed in is handed straight to the wizard, so the wizard and its page edit that
	 * same model.
	 */
	@Override
	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new VerticalSliderWizard(model);
	}

	/**
	 * Together with the height below, this gives a preferred page size of 323 by 148.
	 */
	@Override
	protected int getDialogPagesPreferredWidth() {
		return 323; 
	}

	@Override
	protected int getDialogPagesPreferredHeight() {
		return 148;
	}
}
