/*
 * A one-page wizard that lets the user map the content areas of a page to those of a template, and
 * then returns the chosen template location and mapping. init must run before addPages, because
 * the mapping page is built from the model stored by init. performFinish first requests a license
 * for the editor feature. Only when that request succeeds does it copy the results off the page
 * into fields that callers read back.
 */
package com.ibm.etools.webpage.template.wizards.contentareamapping;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class UnmatchedContentAreaWizard extends Wizard {

	protected IDOMModel model;
	protected ContentAreaMappingPage mappingPage;

	protected IPath templateLocation;
	protected Map map;

	public boolean performFinish() {
		boolean licenseCheckResult = false;
		try {
			// A CoreException leaves the result false, so the wizard refuses to finish and stays
			// open.
			licenseCheckResult = LicenseCheck.requestLicense(Platform.getPlugin("com.ibm.etools.webpage.template.wizards"),
						"com.ibm.etools.webedit.editor.feature", "7.0.0");
		} catch (CoreException e) {
			// ignore.
		}
		if( licenseCheckResult == false)
			return false;
		templateLocation = mappingPage.getDataModel().getTemplateLocation();
		map = mappingPage.getMappingData();
		return true;
	}
	
	public void addPages() {
		mappingPage = new ContentAreaMappingPage(model);
		mappingPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("conflict_template_wizban.gif")); //$NON-NLS-1$
		addPage(mappingPage);
	}


	public void init(IDOMModel model) {
		this.model = model;
		setWindowTitle(ResourceHandler._UI_Fix_Unmached_Content_Area_1);
	}

	public IPath getTemplateLocation() {
		return templateLocation;
	}

	/**
	 * Before a successful finish, map is null, so this reads the page's current mapping directly;
	 * that needs addPages to have created the page.
	 */
	public Map getMap() {
		return (map == null) ? mappingPage.getMappingData() : map;
	}
}
