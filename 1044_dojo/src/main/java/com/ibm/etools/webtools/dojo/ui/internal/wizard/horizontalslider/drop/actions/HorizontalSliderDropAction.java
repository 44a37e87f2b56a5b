/*
 * Wires the slider into the common Dojo drop action: the base class gets a fresh model provider
 * and a wizard built on the model it passes back. It uses the two fixed numbers as the preferred
 * page size of the dialog.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDojoDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.HorizontalSliderWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.model.HorizontalSliderWizardModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class HorizontalSliderDropAction extends CommonWizardDojoDropAction {
    /**
     * A new provider is created on each call, so each drop starts from its own provider instance.
     */
    @Override
    protected AbstractDataModelProvider getWizardDataModelProvider() {
        return new HorizontalSliderWizardModelProvider();
    }

    @Override
    protected DataModelWizard getDataModelWizard(IDataModel model) {
        return new HorizontalSliderWizard(model);
    }

    @Override
    protected int getDialogPagesPreferredWidth() {
        return 323;
    }

    @Override
    protected int getDialogPagesPreferredHeight() {
        return 148;
    }
}
