package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizard;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * Wizard for creating a new user-defined type. It has a single page
 * where the name and the file types of the new type are entered.
 */
public class SystemNewUDTypeWizard
       extends  AbstractSystemWizard
       implements ISystemConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private SystemNewUDTypeWizardMainPage mainPage;
	private SystemUDTypeTreeView parenttv;
	private SubSystem subsystem;
	private int typedomain;

	/**
	 * Constructor for SystemNewUDTypeWizard.
	 */
	public SystemNewUDTypeWizard(SystemUDTypeTreeView ptv, SubSystem subsys, int typeDomain)
	{
		// The title is read from the plugin resource bundle, so a missing key fails here, before
		// the pages are built.
		super(SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.NewUDT.title"), 
		            null);
		subsystem = subsys;
		parenttv = ptv;
		typedomain = typeDomain;
	}
	
	/**
	 * Overridable method to instantiate and add your pages.
	 */
	public void addPages() 
	{
		try
	    {
	      
	      mainPage = createMainPage();
	      addPage(mainPage);
          // The main page is added before any pages from the parent wizard.
          super.addPages(); // give parent wizard a chance to add pages.
        }
        catch (Exception exc)
        {
          SystemBasePlugin.logError("UDT add page ", exc);
        }

	}
	
	protected SystemNewUDTypeWizardMainPage createMainPage()
	{
		SystemPlugin.getResourceBundle();
		mainPage = new SystemNewUDTypeWizardMainPage(this, subsystem, typedomain,parenttv);
	
		return mainPage;
	}
	/**
	 * Called when user hits finish.
	 * Returns the result of the main page's finish processing.
	 */
	public boolean performFinish() 
	{
		boolean ok = true;
		// The result is the main page's result; this throws if the page was never created.
		if (mainPage.performFinish())
		   return ok;
		else
		   ok = false;
		return ok;
	}
	
	

}
