/*
 * Wraps a site template model and its path as a wizard component for the template table, passing
 * the title and description through from the model and returning an empty string when the model is
 * null.
 */
package com.ibm.etools.siteedit.wizard.model;

import com.ibm.etools.siteedit.site.model.SiteTemplateModel;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;

import org.eclipse.core.runtime.IPath;

public class SiteWizardTemplate implements ISiteWizardComponent {
	// wizard model for site template
	private SiteTemplateModel templateModel;
	// full path of this template
	private IPath templatePath;
	
	public SiteWizardTemplate(IPath path, SiteTemplateModel model) {
		templatePath = path;
		templateModel = model;
	}

	public SiteTemplateModel getModel() {
		return templateModel;
	}
	
	public IPath getPath() {
		return templatePath;
	}

	public String getTitle() {
		if (templateModel == null)
			return "";
		return templateModel.getTitle();
	}

	/**
	 * Every template row shows the same localized label, whatever template it wraps.
	 */
	public String getLabelString() {
		return MessageUtil.getString("WSW.Page.SelectTemplate.Table.TemplateLabel");
	}

	public String getDescription() {
		if (templateModel == null)
			return "";
		return templateModel.getDescription();
	}

}
