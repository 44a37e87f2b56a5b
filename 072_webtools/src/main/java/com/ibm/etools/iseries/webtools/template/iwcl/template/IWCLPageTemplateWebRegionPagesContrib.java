/*
 * Supplies the three wizard pages for the IWCL page template wizard: tag library selection,
 * options, then the deployment descriptor. The pages are built and labelled from plugin resource
 * strings on the first call, and every later call returns the same array, so page state lasts for
 * the life of this contributor.
 */
package com.ibm.etools.iseries.webtools.template.iwcl.template;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.webpage.template.wizards.template.JTPLDeploymentDescriptorPage;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.wizard.IWizardPage;

public class IWCLPageTemplateWebRegionPagesContrib extends WebRegionPagesContrib
{
	public static final String Copyright = "(C) Copyright Example Vendor 2004.  All Rights Reserved.";

	/**
	 * Built on the first call to getPages and reused after that.
	 */
	private IWizardPage[] pages = null;
    private WebIntPlugin plugin = WebIntPlugin.getDefault();

	public IWCLPageTemplateWebRegionPagesContrib()
	{}

	public IWizardPage[] getPages()
	{
		if (pages == null)
		{
			pages = new IWizardPage[3];

			pages[0] = new IWCLSelectTaglibsPage();
			pages[1] = new IWCLOptionsDataPage(WebIntPlugin.getResourceString("_UI_New_Page_Template_File_1"));
			pages[2] = new JTPLDeploymentDescriptorPage();
			
			pages[0].setTitle(WebIntPlugin.getResourceString("_UI_Tag_Libraries_2"));
			pages[0].setDescription(WebIntPlugin.getResourceString("_UI_Select_any_Tag_Libraries_you_want_to_be_included_in_the_generated_page._3"));
			// The options page gets only a description here, and its page name comes from its
			// constructor.
			pages[1].setDescription(WebIntPlugin.getResourceString("_UI_Specify_options_like_encoding,_content_type_4"));
		}
		
		return pages;
	}


}
