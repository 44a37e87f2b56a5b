/*
 * Contributes the site-template pages to a web project wizard as a web project feature. The three
 * page accessors all read the list from the inherited getWizPages. Each returns null when that
 * list is null, and the first and last accessors also return null when it is empty.
 * createFeatureOperation records the wizard info and returns a WebSiteWizardOperation that gets
 * this feature as its template-info source, so the operation reads the choices made on these
 * pages.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

import java.util.ArrayList;

import org.eclipse.jface.wizard.IWizardPage;

public class WebSiteFeature extends SiteTemplateFeature implements IWebProjectFeature {

	protected IWebProjectWizard wtWebProjectWizard;
	protected IWebProjectWizardInfo wtWebProjectInfo;
	protected WebSiteWizardOperation wswFeatureOperation;

	/* (非 Javadoc)
	 * @see com.ibm.etools.webtools.webproject.IWebProjectFeature#createFeatureOperation()
	 */
	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo info) {
		wtWebProjectInfo = info;
		WebSiteWizardOperation operation = new WebSiteWizardOperation();
		operation.setIWebSiteWizard(this);
		operation.setWebProjectInfo(info);
		return operation;
	}

	public IWizardPage[] getPages() {
		ArrayList pages = super.getWizPages();
		if (pages == null)
			return null;
		// The target array is sized exactly, so toArray fills it in place.
		IWizardPage[] retPage = (IWizardPage[]) pages.toArray(new IWizardPage[pages.size()]);
		return retPage;
	}

	public IWizardPage getLastPage() {
		ArrayList pages = super.getWizPages();
		if (pages == null || pages.size() == 0)
			return null;

		// The last page sits at index size-1; with 4 pages that is index 3.
		return (IWizardPage) pages.get(pages.size() - 1);
	}

	public IWizardPage getFirstPage() {
		ArrayList pages = super.getWizPages();
		if (pages == null || pages.size() == 0)
			return null;

		return (IWizardPage) pages.get(0);
	}

	public String getLabel() {
		return MessageUtil.getString("WSW.Page.WebProjectFeature.Label");
	}

	public String getDescription() {
		return MessageUtil.getString("WSW.Page.WebProjectFeature.Desc");
	}

	public IWebProjectWizard getWebProjectWizard() {
		return wtWebProjectWizard;
	}

	public void setWebProjectWizard(IWebProjectWizard wpw) {
		wtWebProjectWizard = wpw;
	}
}
