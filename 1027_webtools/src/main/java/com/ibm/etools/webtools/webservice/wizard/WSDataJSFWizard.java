/*
 * Defines the wizard that adds web-service data to a JSF page, built on the method-invoking
 * JavaBean wizard base. The first two constructors create a new WSWizardData bound either to a
 * JSP's component or to the component of the project from JsfProjectUtil. The third hands existing
 * data to the superclass. getWizardInfo builds the titles, descriptions and banner image once and
 * caches them. createMethodSelectionPage gives the same wizard data object to a
 * WSBaseSelectionPage.
 */
package com.ibm.etools.webtools.webservice.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBWizard;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBWizard.WizardInfo;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WSDataJSFWizard extends MethodInvokingJBWizard {
    
    /**
     * Builds its own data through initData; jsp may be null, and then the component comes from the
     * project instead of the page's web model.
     */
    public WSDataJSFWizard(boolean isUI, JSP jsp) {
        initData(isUI, jsp);
    }
    
    /**
     * Passes a null JSP, so initData takes the project-based branch and no JSP is recorded.
     */
    public WSDataJSFWizard(boolean generateUI) {
        this(generateUI, null);
    }

    /**
     * Skips initData, so the component, JSP and generate-UI flag are whatever the caller already
     * set on the data.
     */
    public WSDataJSFWizard(WSWizardData data) {
        super(data);
    }

    public String getId() {
        return "com.ibm.etools.webtools.webservice.wizard.WSDataWizard";
    }
    
    public WizardInfo getWizardInfo() {
        // Built only on the first call; later calls return the same cached object, so its fields
        // are set once for the wizard's lifetime.
        if (fWizardInfo == null) {

            fWizardInfo = new WizardInfo(this); 

            fWizardInfo.fWindowTitle = ResourceHandler.Add_WSWizard_Title_1;
            fWizardInfo.fDefaultImageDescriptor = JavaBeanPlugin.getDefault().getImageDescriptor("wizban/webservices_wiz", "png"); //$NON-NLS-1$ //$NON-NLS-2$
            fWizardInfo.fParamPageTitle = ResourceHandler.inputForm;
            fWizardInfo.fParamPageDescription = ResourceHandler.configureInputForm;
            fWizardInfo.fResultObjectPageTitle = ResourceHandler.resultsForm;
            fWizardInfo.fResultObjectPageDescription = ResourceHandler.configureResultsForm;
            fWizardInfo.fResultListPageTitle = ResourceHandler.resultsForm;
            fWizardInfo.fResultListPageDescription = ResourceHandler.configureResultsForm;

        }
        return(fWizardInfo);
    }

    private void initData(boolean isUI, JSP jsp) {   
        // Constructing WSWizardData also attaches a WSJBController to it, so the controller exists
        // before any page is created.
        fWizardData = new WSWizardData();

        fWizardData.setGenerateUI(isUI);
        if (jsp != null) {
            fWizardData.setComponent(jsp.getWebModel().getComponent());
            fWizardData.setJSP(jsp);
        } else {
            // Used only when no JSP is given; the component is created from this project.
            IProject proj = JsfProjectUtil.getProject();
            IVirtualComponent component = ComponentCore.createComponent(proj);
            fWizardData.setComponent(component);
        }
    }

    protected IWizardPage createMethodSelectionPage() {
        // The page receives the same fWizardData this wizard built or received.
        fMethodPage = new WSBaseSelectionPage(fWizardData);
        return(fMethodPage);
    }
}
