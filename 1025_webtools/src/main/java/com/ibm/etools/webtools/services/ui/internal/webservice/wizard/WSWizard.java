package com.ibm.etools.webtools.services.ui.internal.webservice.wizard;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizard;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizardPage;

/**
 * Wizard that adds a web service to a page, using WSWizardPage as its service page.
 */
public class WSWizard extends AbstractServiceWizard {
	/**
	 * @param generateUI
	 *            Specifies whether the generated code should reflect the new
	 *            service in its ui
	 */
	public WSWizard(boolean generateUI) {
		// Delegates with a null JSP and with project selection not allowed.
		this(generateUI, null);
	}

	/**
	 * 
	 * @param generateUI
	 *            Specifies whether the generated code should reflect the new
	 *            service in its ui
	 * @param allowProjectSelection
	 *            true if the user can change projects in this wizard.
	 */
	public WSWizard(boolean generateUI, boolean allowProjectSelection, JSP jsp) {
		super(generateUI, allowProjectSelection, jsp);
	}

	
	public WSWizard(boolean generateUI, JSP jsp) {
		this(generateUI, false, jsp);
	}

	protected AbstractServiceWizardPage createServicePage() {
		return new WSWizardPage(getWizardData());
	}

	/**
	 * Id of this wizard
	 */
	public String getId() {
		return "com.ibm.etools.webtools.webservice.wizard.WSDataWizard"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizard#getWizardInfo()
	 */
	public WizardInfo getWizardInfo() {
		// Built once and cached, so the overrides below are applied only on the first call.
		if (fWizardInfo == null) {
			fWizardInfo = super.getWizardInfo();
			fWizardInfo.fWizardKey = ServicesAPI.SERVICE_CATEGORY_WEB_SERVICE;
			fWizardInfo.fWindowTitle = ResourceHandler.Add_WSWizard_Title_1;
			fWizardInfo.fDefaultImageDescriptor = JavaBeanPlugin.getDefault()
					.getImageDescriptor("wizban/webservices_wiz", "png");
		}
		return fWizardInfo;
	}
	
	
	
}
