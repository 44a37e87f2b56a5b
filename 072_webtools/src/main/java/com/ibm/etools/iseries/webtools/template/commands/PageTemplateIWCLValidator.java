/*
 * Rejects an IWCL template apply when the checked document already holds a form or one of the
 * listed IWCL widget tags. It returns a localized message for the first problem found and null
 * otherwise. The page check runs only when the template has an IWCL Foundation tag, while the
 * template-only check runs without that condition.
 */
package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.wizards.applytpl.ITemplateValidationProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.w3c.dom.Node;

public class PageTemplateIWCLValidator implements ITemplateValidationProvider {

	public static final String Copyright = "(C) Copyright IBM Corporation 2004.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Each name is searched on its own, in this order, and the first hit decides the result.
	 */
	private static final String[] IWCLTagNames =
		{"iwcl:WTextEntry",
			"iwcl:WLabel",
			"iwcl:WButton",
			"iwcl:WTextArea",
			"iwcl:WCheckBox",
			"iwcl:WImage",
			"iwcl:WImageButton",
			"iwcl:WHyperlink",
			"iwcl:WSelectionBox",
			"iwcl:WComboBox",
			"iwcl:WRadioButtonGroup",
			"iwcl:WTable"};

	   /*
	    * Validate page and template files, return a problem string if any
		*/
	public String validate(IDOMModel pageModel, IDOMModel templateModel) {
		
		// validate the basics
		if (pageModel == null || templateModel == null)
			return null;
			
		// Don't continue for a non-iwcl Foundation model
		Node foundationNode = PageTemplateIWCLCommandUtil.getUseFoundationNode(templateModel);
		if (foundationNode == null)
			return null;
		// Finds the first tag whose trimmed, lower-cased text begins with "form" not followed by a
		// colon; e.g. "<Form method=post>" gives "form method=post", which matches. Only a
		// position above zero counts as found.
		int pos = PageTemplateIWCLCommandUtil.getTagPosition(pageModel.getStructuredDocument(), "FORM", 0, true, true); //$NON-NLS-1$
		if (pos > 0)
			return WebIntPlugin.getResourceString("_UI_WIZARDS_Apply_Page_Template_Error_1"); //$NON-NLS-1$

		// Any widget tag yields the same message, whichever name matched.
		for (int i=0; i < IWCLTagNames.length; i++)
		{
			String[] tagNames = {IWCLTagNames[i]};
			pos = IWCLPluginUtil.getTagPosition(pageModel.getStructuredDocument(), tagNames, 0);
			if (pos > 0)
				return WebIntPlugin.getResourceString("_UI_WIZARDS_Apply_Page_Template_Error_2"); //$NON-NLS-1$
		}

		return null;
	}
	
	   /*
	    * Validate template file, return a problem string if any
		*/
	public String validate(TemplateModel templateModel) {
		
		// Runs the same form and widget checks on the template's flat model text, without the
		// Foundation check.
		int pos = PageTemplateIWCLCommandUtil.getTagPosition(templateModel.getFlatModel(), "FORM", 0, true, true); //$NON-NLS-1$
		if (pos > 0)
			return WebIntPlugin.getResourceString("_UI_WIZARDS_Apply_Page_Template_Error_1"); //$NON-NLS-1$

		for (int i=0; i < IWCLTagNames.length; i++)
		{
			String[] tagNames = {IWCLTagNames[i]};
			pos = IWCLPluginUtil.getTagPosition(templateModel.getFlatModel(), tagNames, 0);
			if (pos > 0)
				return WebIntPlugin.getResourceString("_UI_WIZARDS_Apply_Page_Template_Error_2"); //$NON-NLS-1$
		}

		return null;
	}

}
