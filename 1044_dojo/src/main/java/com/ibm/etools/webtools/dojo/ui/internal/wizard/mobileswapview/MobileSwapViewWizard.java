/*
 * Configures the mobile view wizard for swap views. It adds one definition page built on the
 * wizard's data model, supplies the swap view model provider as the default, and uses the swap
 * view text as the window title.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.model.MobileSwapViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.pages.MobileSwapViewDefinitionPage;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.MobileViewWizard;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class MobileSwapViewWizard extends MobileViewWizard {

    public MobileSwapViewWizard(IDataModel model) {
        super(model);
    }
    
    protected void doAddPages() {
        addPage(new MobileSwapViewDefinitionPage(getDataModel(), "definitionPage"));
    }

    protected IDataModelProvider getDefaultProvider() {
        // A new provider instance is returned on each call.
        return new MobileSwapViewWizardModelProvider();
    }
    
    public String getWindowTitle() {
        return Messages.MobileSwapView_MainDialogTitle;
    }
}
