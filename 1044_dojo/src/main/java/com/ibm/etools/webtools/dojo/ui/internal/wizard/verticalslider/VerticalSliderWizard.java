/*
 * Wizard for setting up a vertical slider. It wraps a data model, which takes its property set and
 * defaults from VerticalSliderWizardModelProvider, and it shows a single definition page that
 * edits that model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.model.VerticalSliderWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.pages.VerticalSliderDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class VerticalSliderWizard extends DataModelWizard {
 
    public VerticalSliderWizard(IDataModel model) {
        super(model);
    }
   
    @Override
    protected IDataModelProvider getDefaultProvider() {
        return new VerticalSliderWizardModelProvider();
    }
   
    @Override
    protected void doAddPages() {
    	// The page is given this wizard's data model, so values entered on it are the ones the
    	// model provider validates and the operation receives.
    	addPage(new VerticalSliderDefinitionPage(getDataModel(), "definitionPage")); //$NON-NLS-1$
    }
   
    @Override
    public String getWindowTitle() {
        return Messages.VerticalSlider_DojoVerticalSlider;
    }
   
    /**
     * Returning false tells the framework not to run the wizard's operation in a forked context.
     */
    @Override
    protected boolean runForked() {
        return false;
    }
}
