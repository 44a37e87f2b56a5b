package com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard;

import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizard;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizardPage;
import com.ibm.etools.webtools.services.ui.internal.wizard.Controller;

/**
 * The session bean service wizard.
 * Refer to the abstract class for documentation.
 */
public class SBWizard extends AbstractServiceWizard {
	
	
	/**
	 * Delegates with a null JSP, so no page is preselected.
	 */
	public SBWizard(boolean generateUI) {
		this(generateUI, null);
	}
	
	/**
	 * Same as the other constructors but with explicit control over project selection
	 * and the JSP the wizard works on.
	 */
	public SBWizard(boolean generateUI, boolean allowProjectSelection, JSP jsp) {
		super(generateUI, allowProjectSelection, jsp);
	}
	/**
	 * Project selection is off unless the three-argument constructor is used.
	 */
	public SBWizard(boolean generateUI, JSP jsp) {
		this(generateUI, false, jsp);
	}

	/**
	 * Creates the session bean service page.
	 */
	@Override
	protected AbstractServiceWizardPage createServicePage() {
		return new SBWizardPage(getWizardData());
	}

	/**
	 * Lazily creates the session bean controller.
	 */
	@Override
	protected Controller getController() {
		// Created once and reused for the life of the wizard.
		if (fController == null) {
			fController = new SBController();
		}
		return fController;
	}

	/**
	 * Returns the wizard info with the session bean category key, title and image.
	 */
	@Override
	public WizardInfo getWizardInfo() {
		// Built once from the superclass info, then overridden with the session bean key, title
		// and image; later calls return the same object.
		if (fWizardInfo == null) {
			fWizardInfo = super.getWizardInfo();
			fWizardInfo.fWizardKey = ServicesAPI.SERVICE_CATEGORY_SESSION_BEAN;
			fWizardInfo.fWindowTitle = ResourceHandler.SBWizardTitle;
			fWizardInfo.fDefaultImageDescriptor = J2EEUIPlugin.getDefault().getImageDescriptor("ejb_ref_wiz"); //$NON-NLS-1$
		}
		return fWizardInfo;
	}
}
