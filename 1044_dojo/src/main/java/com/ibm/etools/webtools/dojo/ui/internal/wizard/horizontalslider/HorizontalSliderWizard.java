/*
 * Defines the wizard that collects horizontal slider settings. It supplies the slider model
 * provider as the default when none is given, and adds a single definition page bound to the
 * shared data model. It takes the window title from the message bundle and keeps the finish step
 * out of a forked thread.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.model.HorizontalSliderWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.pages.HorizontalSliderDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class HorizontalSliderWizard extends DataModelWizard {

    public HorizontalSliderWizard(IDataModel model) {
        super(model);
    }

    @Override
    protected IDataModelProvider getDefaultProvider() {
        return new HorizontalSliderWizardModelProvider();
    }

    @Override
    protected void doAddPages() {
        addPage(new HorizontalSliderDefinitionPage(getDataModel(), "definitionPage")); //$NON-NLS-1$
    }

    @Override
    public String getWindowTitle() {
        return Messages.HorizontalSlider_DojoHorizontalSlider;
    }

    /**
     * Returning false keeps the finish operation on the calling thread instead of forking it.
     */
    @Override
    protected boolean runForked() {
        return false;
    }

}
