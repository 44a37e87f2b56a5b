/*
 * Palette drop action for the Dojo simple text area. It gives the common drop action three things:
 * the simple text area model provider, a factory that builds the wizard on a given model, and a
 * preferred page size for the wizard dialog.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.SimpleTextAreaWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model.SimpleTextAreaWizardModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class SimpleTextAreaPaletteDropAction extends CommonWizardDojoDropAction {

	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		return new SimpleTextAreaWizardModelProvider();
	}

	@Override
	protected DataModelWizard getDataModelWizard(IDataModel model) {
		return new SimpleTextAreaWizard(model);
	}

	/**
	 * The preferred width and height are fixed values applied to the dialog's pages.
	 */
	@Override
	protected int getDialogPagesPreferredWidth() {
		return 323;
	}

	@Override
	protected int getDialogPagesPreferredHeight() {
		return 123;
	}
}
