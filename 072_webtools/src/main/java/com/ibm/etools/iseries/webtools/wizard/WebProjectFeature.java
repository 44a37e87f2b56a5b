package com.ibm.etools.iseries.webtools.wizard;

import com.ibm.etools.iseries.webtools.iwcl.IWCLPlugin;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.features.AbstractWebProjectFeature;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

public class WebProjectFeature extends AbstractWebProjectFeature implements
        IWebProjectFeature {

    public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved.";

    private IWebProjectWizardInfo webProjectInfo;
    protected IWebProjectWizard wtWebProjectWizard;

    public WebProjectFeature() { 
        super();      
    }

    /**
     * @see com.ibm.etools.webtools.webproject.IWebProjectFeature#createFeatureOperation(com.ibm.iwt.webproject.IWebProjectWizardInfo)
     */
    public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo webProjectInfo) {
        // The info is stored but this feature contributes no operation through this path, so
        // callers always get null here.
        this.webProjectInfo = webProjectInfo;

        return null;
    }

    public IWizardPage[] getPages() {
        // An empty array rather than null, so callers can iterate without a null check; this
        // agrees with getPageCount returning 0.
        return new IWizardPage[0];  
    }

    /*
     * Method getLastPage.
     *
     * This method should return the last page in the feature's stack.
     * @return IWizardPage
     */
    public IWizardPage getLastPage() {
		return null;
    }

    /*
     * Method getFirstPage.
     *
     * This method should return the first page in the feature's stack.
     * @return IWizardPage
     */
    public IWizardPage getFirstPage() {
		return null;
    }

    public String getLabel() {
      // The label and description are looked up by resource key, so both keys must exist in the
      // plugin's resource bundle.
      return  IWCLPlugin.getResourceString("iwcl.addIwclTagLib");
    }

    public String getDescription() {
      return  IWCLPlugin.getResourceString("iwcl.addIwclTagLib.description");
    }

    public IWebProjectWizard getWebProjectWizard() {
        return wtWebProjectWizard;
    }

    public void setWebProjectWizard(IWebProjectWizard aWebProjectWizard) {
        wtWebProjectWizard = aWebProjectWizard;
    }

    /**
     * gets the wizard page ids. The wizard pageIDs should have the following format:
     * ${factoryID}#${pageID}. For example, java_factory#page1
     */
    public String[] getWizardPageIDs() {
        // Null rather than an empty array, so callers must check for null before iterating.
        return null;
    }

    /**
     * gets the wizard pages; this feature contributes none.
     */
    public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String wizardPageId) {
        return null;
    }

    public WTPOperation createOperation(WTPOperationDataModel dataModel) {
        // The data model is passed through unchanged; all project changes happen in
        // WebProjectFeatureOperation.execute, which holds a reference back to this feature.
        return new WebProjectFeatureOperation(dataModel, this);
    }

    public int getPageCount() {      
        return 0;
    }
}
