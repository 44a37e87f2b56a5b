/*
 * Palette drop action for swap views that keeps the mobile view drop behaviour but swaps in the
 * swap view provider and wizard. Each hook returns a new object on every call, and the wizard
 * wraps the data model it is given.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.drop.actions;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.MobileSwapViewWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.model.MobileSwapViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.drop.actions.MobileViewPaletteDropAction;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

@SuppressWarnings("restriction")
public class MobileSwapViewPaletteDropAction extends MobileViewPaletteDropAction {

    protected AbstractDataModelProvider getWizardDataModelProvider() {
        return new MobileSwapViewWizardModelProvider();
    }
    
    protected DataModelWizard getDataModelWizard(IDataModel model) {
        return new MobileSwapViewWizard(model);
    }
}
