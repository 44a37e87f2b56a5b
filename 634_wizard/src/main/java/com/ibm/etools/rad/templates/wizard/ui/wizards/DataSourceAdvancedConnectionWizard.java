/*
 * Hosts a single DataSourceAdvancedConnectionPage in a titled wizard and leaves the finish
 * decision to that page.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.pages.DataSourceAdvancedConnectionPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

/**
 * @see DataSourceAdvancedConnectionPage
 */

public class DataSourceAdvancedConnectionWizard extends Wizard
{	
	private static final String WIZARD_NAME				= ResourceHandler.getString("WIZARD_NAME");
	private static final String PAGE_TITLE				= ResourceHandler.getString("DATABASE_SETTING_PAGE_TITLE");
	private static final String PAGE_MSG				= ResourceHandler.getString("DATABASE_SETTING_PAGE_MSG");
	
	/**
	 * Created in addPages, so performFinish must not run before the pages are added.
	 */
	DataSourceAdvancedConnectionPage _page = null;
		
	/* (non-Javadoc)
	 *  Finishing is decided by the connection page.
	 */
	public boolean performFinish()
	{	
		// The page's result is passed straight through, so a false from performOk keeps the wizard
		// open.
		return _page.performOk();
	}
		
	public DataSourceAdvancedConnectionWizard()
	{
		super();
		setWindowTitle(WIZARD_NAME);	
	}
			
	/**
	 * @see IWizard#addPages
	 */
	public void addPages()
	{		
		super.addPages();
		
		ImageDescriptor imageDesc = WizardManager.getInstance().getWizardImage();
				
		_page = new DataSourceAdvancedConnectionPage(PAGE_TITLE, PAGE_TITLE, imageDesc, PAGE_MSG);
		
		addPage(_page);
	}
}
